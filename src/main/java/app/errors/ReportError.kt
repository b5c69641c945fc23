package app.errors

/** Reports an error through [ErrorReporter.report], which throws. */
fun reportError(message: String) {
    ErrorReporter.report(message)
}
