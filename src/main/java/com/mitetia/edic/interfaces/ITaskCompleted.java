package com.mitetia.edic.interfaces;

/**
 * Callback of a finished task: an error, or null, and the task's result.
 */
public interface ITaskCompleted {
    void onCompleted(Exception e, Object result);
}
