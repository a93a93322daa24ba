/*
 * Declares an empty final class with no members, so nothing here runs.
 */
package com.prirevik.tasks.widget;

public final class TaskFilter$$ExternalSyntheticBackport0 {}
