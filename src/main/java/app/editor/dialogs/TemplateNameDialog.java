package app.editor.dialogs;

import android.view.WindowManager;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;


import app.ui.binding.ReportDialogBinding;

/**
 * Dialog that keeps a template id built from the template type's prefix
 * and a given name.
 */
public final class TemplateNameDialog extends BaseDialog{

    /**
     * Type of template, each with its id prefix
     */
    public enum TemplateType {
        /** Photo template */
        PHOTO_TEMPLATE("PhotoT_"),
        /** Video template */
        VIDEO_TEMPLATE("VideoT_");

        public final String templatePrefix;
        TemplateType(String templatePrefix) {
            this.templatePrefix = templatePrefix;
        }
    }

    public final BaseActivity activity;
    /**
     * Placeholder until the constructor replaces it with the prefixed name.
     */
    public String templateId = "0";
    public final kotlin.Lazy binding = commonvalues.LazyFactory.lazy(() -> ReportDialogBinding.inflate(getInflater()));

    /**
     * Constructor initializes dialog with activity reference and layout.
     * 
     * @param activity Parent activity for context
     * @param templateType Type whose prefix starts the template id
     * @param name Name used to build the template id
     */
    public TemplateNameDialog(BaseActivity activity, TemplateType templateType, String name) {
        super(activity);
        this.activity = activity;
        // Field initializers, binding included, run only after super(activity) returns, so the
        // binding is first reached here.
        setCustomView(getBinding().rootView);
        // The prefix comes from the type: PhotoT_ or VideoT_.
        templateId = templateType.templatePrefix + name;

        // Setup button click handlers
        getBinding().btnSendReport.setOnClickListener(new ReportClickListener(this, 1));
        // Index 0 is the close action, 1 the send button.
        getBinding().ivClose.setOnClickListener(new ReportClickListener(this, 0));
    }

    /**
     * Shows the dialog, then lets its window take focus and show the soft keyboard.
     */    @Override
    public final void show() {
        super.show();
        // Allow focus and input method for the window
        if (window != null) {
            // Runs after super.show(). Clearing both flags lets the window take key focus and
            // work with the input method, so the keyboard can open.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (window != null) {
            // Asks for the soft keyboard once the window gets focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Gets ViewBinding instance for report dialog layout.
     * 
     * @return ReportDialogBinding instance
     */
    public final ReportDialogBinding getBinding() {
        return (ReportDialogBinding) binding.getValue();
    }

}
