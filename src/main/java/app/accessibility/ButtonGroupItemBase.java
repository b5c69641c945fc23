package app.accessibility;

public abstract class ButtonGroupItemBase {
}
