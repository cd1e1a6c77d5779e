// Stand-in for the Android Data Binding runtime (android.databinding, support era 3.1): only the members the app calls.
package android.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Wraps a ViewStub of a bound layout. When the stub inflates, its layout is bound and the stub is dropped.
 */
public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private View mRoot;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                mRoot = inflated;
                mViewDataBinding = DataBindingUtil.bind(mContainingBinding == null ? null
                        : mContainingBinding.mBindingComponent, inflated, stub.getLayoutResource());
                mViewStub = null;
                if (mContainingBinding != null) {
                    mContainingBinding.invalidateAll();
                }
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** Null once the stub has inflated. */
    public ViewStub getViewStub() {
        return mViewStub;
    }

    /** Null until the stub has inflated, and when its layout has no binding. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }
}
