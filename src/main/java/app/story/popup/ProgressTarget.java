package app.story.popup;

/**
 * What a story's progress bars advance: the story layout that owns them.
 */
public interface ProgressTarget {
}
