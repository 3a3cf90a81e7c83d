/*
 * Serializable holder with public name, avatarUrl and imgHeight fields; imgHeight defaults to 0.
 */
package com.student.artwork.bean;

import java.io.Serializable;

public class PersonCard implements Serializable {
    public String name;
    public String avatarUrl;
    public int imgHeight;
}
