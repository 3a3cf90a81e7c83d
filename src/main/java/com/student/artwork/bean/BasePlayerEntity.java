/*
 * Abstract base whose subclasses each return their video as a String from getVideo.
 */
package com.student.artwork.bean;

public abstract class BasePlayerEntity {

    public abstract String getVideo();
}
