/*
 * Declares a class taking an ActivityTracker that it neither stores nor uses.
 */
package app.util3

import app.lifecycle.ActivityTracker

class ActivityHolder(activityProvider: ActivityTracker)
