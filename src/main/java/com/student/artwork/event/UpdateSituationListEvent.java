package com.student.artwork.event;

/**
 * EventBus message: the user's list of situations changed.
 */
public class UpdateSituationListEvent {
}
