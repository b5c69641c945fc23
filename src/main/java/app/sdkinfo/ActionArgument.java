package app.sdkinfo;

/**
 * The argument TargetSdkReader's actions are run with.
 */
public interface ActionArgument {
}
