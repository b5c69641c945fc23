/*
 * Holds a reference to a TemplateListFragment in a single final field.
 */
package app.search.result;

public final class FragmentHolder {
    public final TemplateListFragment fragment;
    
    public FragmentHolder(TemplateListFragment fragment) {
        this.fragment = fragment;
    }
}
