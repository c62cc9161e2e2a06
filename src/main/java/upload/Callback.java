/*
 * onResult reports a boxed Boolean flag, and onFailure carries no detail.
 */
package upload;

/**
 * Result of one batch upload.
 */
public interface Callback {
  void onResult(Boolean success);

  void onFailure();
}
