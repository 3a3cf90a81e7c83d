package com.student.artwork.constants;

import com.student.artwork.bean.ArtSignBean;
import com.student.artwork.bean.SignUpCreateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between screens: the enrolment form between its steps, and the picker and member
 * list modes.
 */
public class Constants {
    /** Sign-up form of enrolment step one, read by step two. */
    public static ArtSignBean ARTSIGNBEAN;
    /** Enrolment order made by step one or two, read by step three. */
    public static SignUpCreateBean SIGNUPCREATEBEAN;
    /** Mode set by the screen that opened the member list (its type extra) or the picture picker (4). */
    public static int TYPE;
    /** 3 while members are being picked as admins. */
    public static int TYPE2;
    /** Images shown under a task's uploads. */
    public static List<String> imageUrls = new ArrayList<>();
}
