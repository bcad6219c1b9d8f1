// The hook that the first commit's callers name (AdsFragmentPresenter, AdsDetailsPresenter): they
// call RemoveFuckingAds.a() where announcements would be shown.
package remove.fucking.ads;

/**
 * Mod hook: a call here replaces showing announcements, so nothing is shown.
 */
public final class RemoveFuckingAds {

    private RemoveFuckingAds() {
    }

    /**
     * Does nothing.
     */
    public static void a() {
    }
}
