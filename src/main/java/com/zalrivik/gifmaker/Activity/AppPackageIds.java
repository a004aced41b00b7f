/*
 * Holds a developer name and a set of package identifiers as public static strings that other code
 * reads without creating an instance.
 */
package com.zalrivik.gifmaker.Activity;

public class AppPackageIds {

    /**
     * None of these fields is final, so any class can reassign one at run time, and every later
     * reader then sees the new value.
     */
    public static String developerName="Example+Developer";
    public static String freakingColorPackage="com.samplestudio.freakingcolor";
    public static String riddleChallengePackage="com.sampleworks.riddlechallenge";
    public static String flowPackage="com.sampleworks.flow";
    public static String flyingPandaPackage="org.samplegames.FlyingPanda";
    public static String hoppingBirdPackage="com.samplestudio.hoppingbird";
    public static String zombieGliderPackage="com.samplestudio.zombieglider";
    public static String trackingSystemPackage="com.sampleworks.tracking.system";
    public static String camDetectorPackage="com.sampleworks.camdetector";
    public static String photoRecoverPackage="com.sampleworks.PhotoRecover";
    public static String alarmMyPhonePackage="com.samplestudio.donttouch.myphone.alarmmyphone";
    public static String horoscopeStarsPackage="org.samplegames.HoroscopeStars";
    public static String backgroundEraserPackage="com.sampleworks.backgroundremover.backgrounderaser.photoeditor";
    public static String sketchPackage="com.sampleworks.sketch";
    public static String healthPackage="com.samplestudio.health";
    public static String gifMakerPackage="com.sampleapps.gifmaker";
    public static String scratchQuizPackage="com.samplestudio.scratchquiz";
    public static String bestPhotoEditorProPackage="com.samplestudio.bestphotoeditorpro";
    public static String videoEditorPackage="com.samplestudio.videoeditor";

}
