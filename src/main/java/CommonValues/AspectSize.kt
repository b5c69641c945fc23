package CommonValues

/** A width and height in pixels (first, second), under the name the aspect-ratio sheet gives it. */
typealias AspectSize = Pair<Int, Int>
