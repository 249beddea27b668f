package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A step that AuthBuilder.addFollow queues on the SDK's host activity. Components travel to their
 * screen in the fragment arguments; they parcel as their serialized form.
 */
public abstract class AuthComponent implements Parcelable, Serializable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    static class SerialCreator<T extends AuthComponent> implements Creator<T> {
        @SuppressWarnings("unchecked")
        @Override
        public T createFromParcel(Parcel source) {
            return (T) source.readSerializable();
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            return (T[]) new AuthComponent[size];
        }
    }
}
