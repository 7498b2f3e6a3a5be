/*
 * Makes a problem–doctor pair Parcelable by delegating to the Problem and Doctor objects. Those
 * types must themselves be Parcelable for writeParcelable to accept them.
 */
package com.belnetec.entity.hospital;

import android.os.Parcel;
import android.os.Parcelable;

public class MyProblem implements Parcelable {

    private Problem problem;

    private Doctor doctor;

    /**
     * Reads problem then doctor, the same order writeToParcel writes them. Changing the order on
     * one side only breaks the round trip.
     */
    protected MyProblem(Parcel in) {

        // Passing each class's own loader lets readParcelable locate the concrete class. A null
        // written on the other side comes back as null.
        problem = in.readParcelable(Problem.class.getClassLoader());
        doctor = in.readParcelable(Doctor.class.getClassLoader());
    }

    public static final Creator<MyProblem> CREATOR = new Creator<MyProblem>() {
        @Override
        public MyProblem createFromParcel(Parcel in) {
            return new MyProblem(in);
        }

        @Override
        public MyProblem[] newArray(int size) {
            return new MyProblem[size];
        }
    };

    public Problem getProblem() {
        return problem;
    }

    public void setProblem(Problem problem) {
        this.problem = problem;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(problem, flags);
        dest.writeParcelable(doctor, flags);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }
}
