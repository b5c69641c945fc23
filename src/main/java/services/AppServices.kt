package services

import android.content.Context

/** The app-wide services of [context]'s application, made once by App. */
class AppServices(val context: Context)
