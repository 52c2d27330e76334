/*
 * States of an SdkTask: READY until started, STARTED while it runs, then STOPPED when stopped from
 * outside, FINISHED when it completed or ERROR when it failed.
 */
package app.core;

public enum TaskState {
    READY,
    STARTED,
    STOPPED,
    FINISHED,
    ERROR
}
