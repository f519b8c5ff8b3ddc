/*
 * Callback a card list uses to report each newly applied focus index.
 */
package module;

public interface SheepListAdapter {
    public abstract void onSheepFocusChanged(int sheepIndex);
}
