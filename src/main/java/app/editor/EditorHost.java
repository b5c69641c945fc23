package app.editor;

/**
 * The activity that hosts the poster editor's tool fragments. The tools only keep it as their host
 * and cast it to the editor activity to reach its state.
 */
public interface EditorHost {
}
