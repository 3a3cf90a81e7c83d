package com.student.artwork.bean;

/**
 * Answer of redPacket/rob.
 */
public class OrdinaryRedBean {
}
