/*
 * Sends navigation requests to a NavController: either the one found from a given view, or the one
 * supplied at init. Between pause and resume, requests are queued instead of performed, and resume
 * replays them through navigate. Each init call creates a new, independent instance with its own
 * queue and pause state.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import gov.welsarix.cbp.pspd.gem.models.NavigationPair;

import java.util.PriorityQueue;
import java.util.Queue;

public class NavigationService {
    public static String TAG = "GE Navigation Service";
    private Context context;
    public NavController navHostController;
    private boolean isPaused;
    /**
     * A PriorityQueue returns elements in their natural ordering, not necessarily in arrival
     * order, so queued requests may replay in a different sequence.
     */
    private Queue<NavigationPair> onPauseQueue;

    public static NavigationService init(Context context, NavController navHostController) {
        return new NavigationService(context, navHostController);
    }

    private NavigationService(Context context, NavController navHostController){
        this.context = context;
        this.navHostController = navHostController;
        this.isPaused = false;
        this.onPauseQueue = new PriorityQueue<>();
    }

    /**
     * getResourceEntryName runs only for the log, but it throws if navigateId is not a valid
     * resource ID, even while paused. A non-null view selects the controller that owns that view.
     */
    public void navigate(View view, int navigateId) {
        if(isPaused) {
            Log.d(TAG, "App is paused. Adding " + context.getResources().getResourceEntryName(navigateId) + " to navigation queue");
            onPauseQueue.add(new NavigationPair(view, navigateId));
        } else {
            Log.d(TAG, "Navigating to " + context.getResources().getResourceEntryName(navigateId));
            if(view != null) {
                Navigation.findNavController(view).navigate(navigateId);
            } else {
                this.navHostController.navigate(navigateId);
            }
        }
    }

    public void navigate(int navigateId) {
        navigate(null, navigateId);
    }

    public void pause() {
        Log.d(TAG, "Pausing Navigation Service");
        isPaused = true;
    }

    public void resume() {
        Log.d(TAG, "Resuming Navigation Service");
        // The flag is cleared before the queue is drained, so each replayed call navigates instead
        // of being queued again.
        isPaused = false;
        while(onPauseQueue.peek() != null) {
            NavigationPair nav = onPauseQueue.remove();
            navigate(nav.view, nav.navigateId);
        }
    }

}
