// Stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, refused by the registry): picks one image
// from the camera, the gallery or the files app through a headless fragment of the caller's activity,
// crops it to the uCrop options' aspect ratio (centred), scales it to the requested size and emits it.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.OriginalSize;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.Size;
import com.miguelbcr.ui.rx_paparazzo2.internal.PickerFragment;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RxPaparazzo {
    /** resultCode when the camera permission was refused. */
    public static final int RESULT_DENIED_PERMISSION = 2;

    private static Application application;

    private RxPaparazzo() {
    }

    public static void register(Application app) {
        application = app;
    }

    public static <T extends Activity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity, null);
    }

    public static <T extends Fragment> SingleSelectionBuilder<T> single(T fragment) {
        return new SingleSelectionBuilder<>(null, fragment);
    }

    public static final class SingleSelectionBuilder<T> {
        private final Activity activity;
        private final Fragment fragment;
        private Size size = new OriginalSize();
        private UCrop.Options cropOptions;

        SingleSelectionBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public SingleSelectionBuilder<T> size(Size size) {
            this.size = size;
            return this;
        }

        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            this.cropOptions = options;
            return this;
        }

        public SingleSelectionBuilder<T> crop() {
            this.cropOptions = new UCrop.Options();
            return this;
        }

        public Observable<Response<T, FileData>> usingCamera() {
            return pick(PickerFragment.SOURCE_CAMERA);
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return pick(PickerFragment.SOURCE_GALLERY);
        }

        public Observable<Response<T, FileData>> usingFiles() {
            return pick(PickerFragment.SOURCE_FILES);
        }

        @SuppressWarnings("unchecked")
        private T target() {
            return (T) (activity != null ? activity : fragment);
        }

        private Observable<Response<T, FileData>> pick(final int source) {
            return Observable.create(new ObservableOnSubscribe<Response<T, FileData>>() {
                @Override
                public void subscribe(final ObservableEmitter<Response<T, FileData>> emitter) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                start(source, emitter);
                            } catch (RuntimeException e) {
                                emitter.tryOnError(e);
                            }
                        }
                    });
                }
            });
        }

        private void start(int source, final ObservableEmitter<Response<T, FileData>> emitter) {
            // The picker needs a FragmentActivity as its host. If the activity is a plain
            // Activity, this cast fails, and the ClassCastException reaches the subscriber as
            // onError through the catch in pick.
            FragmentActivity host = (FragmentActivity) (activity != null ? activity : fragment.requireActivity());
            FragmentManager fm = host.getSupportFragmentManager();
            PickerFragment picker = (PickerFragment) fm.findFragmentByTag(PickerFragment.TAG);
            if (picker == null) {
                picker = new PickerFragment();
                fm.beginTransaction().add(picker, PickerFragment.TAG).commitNow();
            }
            picker.pick(source, size, cropOptions, new PickerFragment.Callback() {
                @Override
                public void onPicked(FileData fileData, int resultCode) {
                    emitter.onNext(new Response<>(target(), fileData, resultCode));
                    emitter.onComplete();
                }

                @Override
                public void onError(Throwable error) {
                    emitter.tryOnError(error);
                }
            });
        }
    }
}
