package com.student.artwork.event;

/**
 * EventBus message: the follow counts or profile of the user changed.
 */
public class UpdatePersonInfoEvent {
}
