/*
 * One type serves both picker levels: a folder Course holds picture Courses in images, and a
 * picture leaves that list empty. selected is the only field with a setter. equals is not
 * overridden, so lists find a Course by identity.
 */
package com.zalrivik.gifmaker.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One picture, or a folder of pictures whose images are Courses themselves. Gson stores it as is,
 * and the picker's fragments keep their lists of it in their arguments.
 */
public class Course implements Serializable {
    private String name;
    private String path;
    private ArrayList<Course> images = new ArrayList<>();
    private boolean selected;

    public Course(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<Course> getImages() {
        return images;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
