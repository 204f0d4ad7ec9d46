/*
 * Gives every activity three ways to change a fragment container: loadFragment swaps the shown
 * screen, addFragment stacks one over it while pausing the one below, and popFragment unwinds
 * back-stack entries. Each fragment is tagged, and its back-stack entry named, with its class's
 * simple name, so two screens of the same class share a tag. finishWithResult ends the activity
 * with a result code.
 */
package com.talletor.common.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

/**
 * Base of the app's activities: shows fragments in a container and closes with a result.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Replaces whatever the container shows with the fragment; with addToBackStack, Back returns
     * to the previous one.
     */
    public void loadFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Puts the fragment on top of what the container shows; with addToBackStack, Back removes it
     * again. The screen underneath pauses meanwhile, so it resumes (and sets up its toolbar
     * again) when it is back on top.
     */
    public void addFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        // A pop asked for just before (the OTP screen's) must be done first: "current" is then the screen under it.
        getSupportFragmentManager().executePendingTransactions();
        Fragment current = getSupportFragmentManager().findFragmentById(containerId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName());
        // With an empty container there is nothing to pause, so the new fragment is simply added.
        if (current != null) {
            transaction.setMaxLifecycle(current, Lifecycle.State.STARTED);
        }
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Goes back the given number of screens on the fragment back stack.
     */
    public void popFragment(int count) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The loop stops after count pops or once the stack reports no entries, whichever comes
        // first; a count of zero or less pops nothing.
        for (int i = 0; i < count && fragmentManager.getBackStackEntryCount() > 0; i++) {
            fragmentManager.popBackStack();
        }
    }

    // Closes the activity, handing resultCode to the one that started it.
    public void finishWithResult(int resultCode) {
        // The result has to be set before finish so the starting activity receives it.
        setResult(resultCode);
        finish();
    }
}
