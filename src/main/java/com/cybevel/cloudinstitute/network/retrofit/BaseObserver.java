/*
 * Adapts RxJava's Observer to two required callbacks, onSuccess and onDataError, plus an optional
 * netWorkError. onError sends connection, timeout, network and unknown-host failures to
 * netWorkError and all other errors to onDataError. Exceptions thrown inside these callbacks are
 * caught and printed, so they never reach the RxJava chain.
 */
package com.cybevel.cloudinstitute.network.retrofit;

import android.accounts.NetworkErrorException;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        // Logs every item through its toString before handing it to onSuccess.
        Log.i("BaseObserver : ", response + " - ");
        try {
            onSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            if (throwable instanceof ConnectException
                || throwable instanceof TimeoutException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof NetworkErrorException
                || throwable instanceof UnknownHostException) {
                // netWorkError does nothing by default, so these failures produce no visible
                // effect unless a subclass overrides it.
                netWorkError(throwable);
            } else {
                // Server-side and parsing errors, along with any other throwable, land here.
                onDataError(throwable);
            }

            if (throwable != null) {
                throwable.getCause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onDataError(Throwable throwable);

    public void netWorkError(Throwable throwable) {
    }
}
