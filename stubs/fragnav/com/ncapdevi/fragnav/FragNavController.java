// Stand-in for FragNav 2.x (com.ncapdevi.fragnav, refused by the registry): keeps one fragment stack per
// tab in a container, switching tabs by detaching/attaching and pushing/popping within the current tab.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps one Stack per tab whose top is the fragment attached in the container, while the fragments
 * of other tabs stay detached. Pushing detaches the current fragment and adds the new one under a
 * tag made of its class name and a running counter. Popping removes the top and re-attaches the
 * one below it. onSaveInstanceState writes that counter, the selected tab and each stack's tags,
 * and passing that Bundle to newBuilder lets the constructor find the fragments again by tag. If
 * the selected tab's stack comes back empty, its root fragment is added again.
 */
public class FragNavController {
    /** Pop strategies: popping only ever leaves the current tab's stack in this stand-in. */
    public static final int CURRENT_TAB = 0;
    public static final int UNIQUE_TAB_HISTORY = 1;
    public static final int UNLIMITED_TAB_HISTORY = 2;

    private static final String EXTRA_TAG_COUNT = FragNavController.class.getName() + ":EXTRA_TAG_COUNT";
    private static final String EXTRA_SELECTED_TAB_INDEX = FragNavController.class.getName() + ":EXTRA_SELECTED_TAB_INDEX";
    private static final String EXTRA_FRAGMENT_STACK = FragNavController.class.getName() + ":EXTRA_FRAGMENT_STACK_";

    public enum TransactionType {
        PUSH, POP, REPLACE
    }

    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }

    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final RootFragmentListener rootFragmentListener;
    private final TransactionListener transactionListener;
    private final List<Stack<Fragment>> fragmentStacks = new ArrayList<>();
    private int selectedTabIndex;
    private int tagCount;
    private Fragment currentFragment;

    private FragNavController(Builder builder, Bundle savedInstanceState) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        rootFragmentListener = builder.rootFragmentListener;
        transactionListener = builder.transactionListener;
        for (int i = 0; i < builder.numberOfTabs; i++) fragmentStacks.add(new Stack<Fragment>());
        if (!restoreFromBundle(savedInstanceState)) initialize(builder.selectedTabIndex);
    }

    public static Builder newBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    private String generateTag(Fragment fragment) {
        return fragment.getClass().getName() + ++tagCount;
    }

    private FragmentTransaction createTransaction(FragNavTransactionOptions options, boolean isPop) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (options != null) {
            if (isPop) {
                ft.setCustomAnimations(options.popEnterAnimation, options.popExitAnimation);
            } else {
                ft.setCustomAnimations(options.enterAnimation, options.exitAnimation,
                        options.popEnterAnimation, options.popExitAnimation);
            }
        }
        return ft;
    }

    private Fragment rootFragment(int index) {
        Fragment fragment = rootFragmentListener.getRootFragment(index);
        if (fragment == null) throw new IllegalStateException("No root fragment for tab " + index);
        return fragment;
    }

    private void initialize(int index) {
        selectedTabIndex = index;
        for (Stack<Fragment> stack : fragmentStacks) stack.clear();
        FragmentTransaction ft = createTransaction(null, false);
        Fragment fragment = rootFragment(index);
        fragmentStacks.get(index).push(fragment);
        ft.add(containerId, fragment, generateTag(fragment));
        ft.commit();
        currentFragment = fragment;
        if (transactionListener != null) transactionListener.onTabTransaction(fragment, index);
    }

    /** Detaches the current fragment and attaches the top of the chosen tab's stack (its root the first time). */
    public void switchTab(int index, FragNavTransactionOptions options) {
        if (index < 0 || index >= fragmentStacks.size()) {
            throw new IndexOutOfBoundsException("Can't switch to a tab that hasn't been initialized, Index : "
                    + index + ", current stack size : " + fragmentStacks.size());
        }
        if (selectedTabIndex == index) return;
        selectedTabIndex = index;
        FragmentTransaction ft = createTransaction(options, false);
        if (currentFragment != null) ft.detach(currentFragment);
        Stack<Fragment> stack = fragmentStacks.get(index);
        Fragment fragment;
        if (stack.isEmpty()) {
            fragment = rootFragment(index);
            stack.push(fragment);
            ft.add(containerId, fragment, generateTag(fragment));
        } else {
            fragment = stack.peek();
            ft.attach(fragment);
        }
        ft.commit();
        currentFragment = fragment;
        if (transactionListener != null) transactionListener.onTabTransaction(fragment, index);
    }

    public void switchTab(int index) {
        switchTab(index, null);
    }

    public void pushFragment(Fragment fragment, FragNavTransactionOptions options) {
        if (fragment == null) return;
        FragmentTransaction ft = createTransaction(options, false);
        if (currentFragment != null) ft.detach(currentFragment);
        ft.add(containerId, fragment, generateTag(fragment));
        ft.commit();
        fragmentStacks.get(selectedTabIndex).push(fragment);
        currentFragment = fragment;
        if (transactionListener != null) transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
    }

    public void pushFragment(Fragment fragment) {
        pushFragment(fragment, null);
    }

    /** Removes the top fragment of the current tab and shows the one below it. */
    public void popFragment(FragNavTransactionOptions options) {
        Stack<Fragment> stack = fragmentStacks.get(selectedTabIndex);
        if (stack.size() <= 1) {
            throw new UnsupportedOperationException("You can not pop the rootFragment. If you need to change this fragment, use replaceFragment(fragment)");
        }
        FragmentTransaction ft = createTransaction(options, true);
        ft.remove(stack.pop());
        Fragment fragment = stack.peek();
        ft.attach(fragment);
        ft.commit();
        currentFragment = fragment;
        if (transactionListener != null) transactionListener.onFragmentTransaction(fragment, TransactionType.POP);
    }

    public void popFragment() {
        popFragment(null);
    }

    /** Pops the current tab back to its root fragment. */
    public void clearStack(FragNavTransactionOptions options) {
        Stack<Fragment> stack = fragmentStacks.get(selectedTabIndex);
        if (stack.size() <= 1) return;
        FragmentTransaction ft = createTransaction(options, true);
        while (stack.size() > 1) ft.remove(stack.pop());
        Fragment fragment = stack.peek();
        ft.attach(fragment);
        ft.commit();
        currentFragment = fragment;
        if (transactionListener != null) transactionListener.onFragmentTransaction(fragment, TransactionType.POP);
    }

    public Fragment getCurrentFrag() {
        return currentFragment;
    }

    public Stack<Fragment> getCurrentStack() {
        return fragmentStacks.get(selectedTabIndex);
    }

    public int getCurrentStackIndex() {
        return selectedTabIndex;
    }

    public boolean isRootFragment() {
        return fragmentStacks.get(selectedTabIndex).size() <= 1;
    }

    public boolean isStateSaved() {
        return fragmentManager.isStateSaved();
    }

    public void executePendingTransactions() {
        fragmentManager.executePendingTransactions();
    }

    /** Saves the selected tab and each tab's stack (as fragment tags) for restoring after recreation. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_TAG_COUNT, tagCount);
        outState.putInt(EXTRA_SELECTED_TAB_INDEX, selectedTabIndex);
        for (int i = 0; i < fragmentStacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : fragmentStacks.get(i)) tags.add(fragment.getTag());
            outState.putStringArrayList(EXTRA_FRAGMENT_STACK + i, tags);
        }
    }

    private boolean restoreFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(EXTRA_SELECTED_TAB_INDEX)) return false;
        tagCount = savedInstanceState.getInt(EXTRA_TAG_COUNT, 0);
        selectedTabIndex = savedInstanceState.getInt(EXTRA_SELECTED_TAB_INDEX, 0);
        for (int i = 0; i < fragmentStacks.size(); i++) {
            ArrayList<String> tags = savedInstanceState.getStringArrayList(EXTRA_FRAGMENT_STACK + i);
            if (tags == null) continue;
            for (String tag : tags) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment != null) fragmentStacks.get(i).push(fragment);
            }
        }
        Stack<Fragment> current = fragmentStacks.get(selectedTabIndex);
        if (current.isEmpty()) {
            Fragment fragment = rootFragment(selectedTabIndex);
            current.push(fragment);
            fragmentManager.beginTransaction().add(containerId, fragment, generateTag(fragment)).commit();
        }
        currentFragment = current.peek();
        return true;
    }

    public static final class Builder {
        private final Bundle savedInstanceState;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private RootFragmentListener rootFragmentListener;
        private TransactionListener transactionListener;
        /**
         * Kept but never called in this stub, and popping never switches tabs here; in FragNav the
         * switch controller is called when a tab-history pop strategy has to move back to an
         * earlier tab.
         */
        private FragNavSwitchController switchController;
        private int numberOfTabs;
        private int selectedTabIndex;
        private int popStrategy = CURRENT_TAB;

        private Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder rootFragmentListener(RootFragmentListener listener, int numberOfTabs) {
            this.rootFragmentListener = listener;
            this.numberOfTabs = numberOfTabs;
            return this;
        }

        public Builder transactionListener(TransactionListener listener) {
            this.transactionListener = listener;
            return this;
        }

        public Builder switchController(FragNavSwitchController controller) {
            this.switchController = controller;
            return this;
        }

        public Builder popStrategy(int popStrategy) {
            this.popStrategy = popStrategy;
            return this;
        }

        public Builder selectedTabIndex(int index) {
            this.selectedTabIndex = index;
            return this;
        }

        public FragNavController build() {
            if (rootFragmentListener == null || numberOfTabs <= 0) {
                throw new IllegalStateException("A root fragment listener and at least one tab are needed");
            }
            return new FragNavController(this, savedInstanceState);
        }
    }
}
