/*
 * Value object pairing a back-pressed callback with its owner; equality and hashing both depend on
 * the pair.
 */
package unnamed;

public final class BackPressedCallbackInfo extends CallbackInfoBase {
    public final BackPressedCallback callback;
    public final Owner owner;

    public BackPressedCallbackInfo(Owner owner, BackPressedCallback backPressedCallback) {
        super();
        // getClass() dereferences the callback, so a null callback throws NullPointerException
        // here before anything is stored.
        backPressedCallback.getClass();
        this.callback = backPressedCallback;
        this.owner = owner;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BackPressedCallbackInfo) && Checks.areEqual(this.callback, ((BackPressedCallbackInfo) obj).callback) && this.owner.equals(((BackPressedCallbackInfo) obj).owner);
        }
        return true;
    }

    public final int hashCode() {
        // Hash is owner hash plus 31 times callback hash, so a null owner or callback throws here.
        return this.owner.hashCode() + (this.callback.hashCode() * 31);
    }

    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
