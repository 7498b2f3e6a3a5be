/*
 * Groups a consultation's doctor, problem state and messages as three nested types, each read
 * through getters. Only the nested Doctor is Parcelable, so it can be passed on by itself, while
 * Problem and Content cannot be parcelled. The nested Doctor has the same simple name as
 * com.belnetec.entity.hospital.Doctor in this package. Inside this file the nested one wins, and
 * other code must write it as DoctorAdvisory.Doctor.
 */
package com.belnetec.entity.hospital;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A consultation as its page shows it: the doctor, the state of the problem and the messages.
 */
public class DoctorAdvisory {

    private Doctor doctor;
    private Problem problem;
    /**
     * Null when the reply has no content list, so check it before iterating.
     */
    private List<Content> content;

    public Doctor getDoctor() {
        return doctor;
    }

    public Problem getProblem() {
        return problem;
    }

    public List<Content> getContent() {
        return content;
    }

    /**
     * The answering doctor; Parcelable so the rating screen gets it in its Intent.
     */
    public static class Doctor implements Parcelable {

        private String doctor_id;
        private String name;
        private String image;
        private String title;
        private String hospital_name;
        private String good_at;

        public Doctor() {
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getGood_at() {
            return good_at;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this write order in step with the Parcel constructor.
            dest.writeString(doctor_id);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(title);
            dest.writeString(hospital_name);
            dest.writeString(good_at);
        }

        /**
         * Reads the six strings in the order writeToParcel writes them; a mismatch would shift
         * every later field into the wrong slot.
         */
        protected Doctor(Parcel in) {
            doctor_id = in.readString();
            name = in.readString();
            image = in.readString();
            title = in.readString();
            hospital_name = in.readString();
            good_at = in.readString();
        }

        public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
            @Override
            public Doctor createFromParcel(Parcel in) {
                return new Doctor(in);
            }

            @Override
            public Doctor[] newArray(int size) {
                return new Doctor[size];
            }
        };
    }

    /**
     * State of the problem: interaction is the number of questions left, overtime the seconds
     * left.
     */
    public static class Problem {

        private String status;
        /**
         * A count of questions left; zero means no more questions remain.
         */
        private int interaction;
        /**
         * Seconds remaining; for minutes, divide by 60, e.g. 150 gives 2 minutes and 30 seconds.
         */
        private long overtime;

        public String getStatus() {
            return status;
        }

        public int getInteraction() {
            return interaction;
        }

        public long getOvertime() {
            return overtime;
        }
    }

    /**
     * One message; content is itself JSON text, created_time_ms is in milliseconds.
     */
    public static class Content {

        private String type;
        /**
         * Raw JSON text, so it must be parsed a second time before its parts can be used.
         */
        private String content;
        /**
         * Milliseconds, unlike the second-based times in several other entities here; do not
         * multiply by 1000 again.
         */
        private long created_time_ms;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public long getCreated_time_ms() {
            return created_time_ms;
        }
    }
}
