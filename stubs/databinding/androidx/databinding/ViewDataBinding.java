// Stand-in for androidx.databinding:databinding-runtime (ViewDataBinding), which the registry does not serve.
// Does what the committed *BindingImpl classes rely on: maps the views of a bound layout by their tags
// ("layout/<name>_0" on the root, "binding_N" on bound views), by the ids the binding lists and by the
// layouts it includes; schedules executeBindings after a change; listens to observables and LiveData.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class ViewDataBinding extends BaseObservable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Object[] mLocalFieldListeners;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final LifecycleObserver mOnStart = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            executePendingBindings();
        }
    };
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // Executes even while the root is detached from its window. On newer Android versions
            // the library's ViewDataBinding instead waits until the root is attached again.
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldListeners = new Object[localFieldCount];
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    /** True when the change of a registered field needs a rebind; bindings that observe nothing need not override. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Bindings wait while the owner is not started, and LiveData registrations observe through it. */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().addObserver(mOnStart);
        for (int i = 0; i < mLocalFieldListeners.length; i++) {
            if (mLocalFieldListeners[i] instanceof LiveDataListener) ((LiveDataListener) mLocalFieldListeners[i]).observe();
        }
    }

    /** Runs the bindings now if anything changed; an included binding runs through the one containing it. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    void executeBindingsInternal() {
        // A call made from inside executeBindings runs the bindings again at once. The library
        // guards against that re-entry and requests a later rebind instead.
        if (hasPendingBindings()) executeBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) other.executeBindingsInternal();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    /** Schedules executePendingBindings on the main thread, once however often it is asked. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Uses a plain main-thread post. The library posts a Choreographer frame callback on API
        // 16 and above, so its rebinds run with the next frame.
        MAIN.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        DataBindingUtil.remember(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) DataBindingUtil.remember(view, this);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    private void unregisterFrom(int localFieldId) {
        Object old = mLocalFieldListeners[localFieldId];
        if (old instanceof PropertyListener) ((PropertyListener) old).unregister();
        if (old instanceof LiveDataListener) ((LiveDataListener) old).unregister();
        mLocalFieldListeners[localFieldId] = null;
    }

    /** Listens to an Observable (a BaseObservable model or an included binding) as local field localFieldId. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Object old = mLocalFieldListeners[localFieldId];
        if (old instanceof PropertyListener && ((PropertyListener) old).target == observable) return false;
        unregisterFrom(localFieldId);
        if (observable != null) {
            PropertyListener listener = new PropertyListener(localFieldId, observable);
            observable.addOnPropertyChangedCallback(listener);
            mLocalFieldListeners[localFieldId] = listener;
        }
        // Returns true even when observable is null and nothing was registered. The library
        // returns false in that case.
        return true;
    }

    /** Listens to a LiveData as local field localFieldId, through the lifecycle owner once one is set. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        Object old = mLocalFieldListeners[localFieldId];
        if (old instanceof LiveDataListener && ((LiveDataListener) old).target == liveData) return false;
        unregisterFrom(localFieldId);
        if (liveData != null) {
            LiveDataListener listener = new LiveDataListener(localFieldId, liveData);
            mLocalFieldListeners[localFieldId] = listener;
            // A value the LiveData already holds can reach onChanged during this call and count as
            // a change. The library ignores changes that arrive while it registers.
            listener.observe();
        }
        return true;
    }

    /**
     * Holds its binding strongly, so a registered observable keeps the binding reachable. The
     * library's listeners hold the binding through a weak reference.
     */
    private class PropertyListener extends Observable.OnPropertyChangedCallback {
        final int localFieldId;
        final Observable target;

        PropertyListener(int localFieldId, Observable target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleFieldChange(localFieldId, sender, propertyId);
        }

        void unregister() {
            target.removeOnPropertyChangedCallback(this);
        }
    }

    private class LiveDataListener implements androidx.lifecycle.Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void observe() {
            target.removeObserver((androidx.lifecycle.Observer) this);
            if (mLifecycleOwner != null) ((LiveData<Object>) target).observe(mLifecycleOwner, this);
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, target, 0);
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            target.removeObserver((androidx.lifecycle.Observer) this);
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // Reads the color without the context's theme. The library calls Context.getColor on API
        // 23 and above.
        return view.getContext().getResources().getColor(resourceId);
    }

    protected static android.graphics.drawable.Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getResources().getDrawable(resourceId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) component);
    }

    protected static ViewDataBinding bind(Object component, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) component, view, layoutId);
    }

    /**
     * Walks the view tree from root and fills an array of numBindings entries: the root at 0, each view
     * tagged "binding_N" at N, each view whose id viewsWithIds lists at its index, and the binding of each
     * included layout (found among the children of the view at the include's index) at its index.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (DataBindingUtil.getBinding(view) != null) return;  // already bound by another binding
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            int index = Integer.parseInt(tag.substring(underscore + 1));
            if (bindings[index] == null) bindings[index] = view;
            indexInIncludes = index;
            isBound = true;
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = Integer.parseInt(tag.substring("binding_".length()));
            if (bindings[index] == null) bindings[index] = view;
            indexInIncludes = index;
            isBound = true;
        }
        if (!isBound && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            if (includes != null && indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null
                    && childTag instanceof String && ((String) childTag).startsWith("layout/")) {
                String name = ((String) childTag).substring("layout/".length(), ((String) childTag).lastIndexOf('_'));
                String[] names = includes.layouts[indexInIncludes];
                int found = -1;
                for (int j = 0; j < names.length; j++) if (names[j].equals(name)) found = j;
                if (found >= 0) {
                    int index = includes.indexes[indexInIncludes][found];
                    if (bindings[index] == null) {
                        // Binds only this child. For an included merge layout the library gathers
                        // its consecutive children and binds them together as an array.
                        bindings[index] = DataBindingUtil.bind(component, child, includes.layoutIds[indexInIncludes][found]);
                    }
                    continue;
                }
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The layouts included under each bound view: their names, binding indexes and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
