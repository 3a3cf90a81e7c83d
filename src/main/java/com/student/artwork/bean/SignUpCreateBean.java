package com.student.artwork.bean;

/**
 * Has no fields or methods. An instance carries only its type.
 */
public class SignUpCreate {}
