/*
 * Holds one labelled pool rule value, parsed from JSON or carried through a parcel as two strings,
 * label then value, in the same order on both sides.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolRule extends BaseEntity {

    private String label;
    private String value;

    public PoolRule() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.getLabel());
        parcel.writeString(this.getValue());
    }

    public PoolRule(Parcel parcel) {
        this.setLabel(parcel.readString());
        this.setValue(parcel.readString());
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public PoolRule createFromParcel(Parcel source) {
            return new PoolRule(source);  //using parcelable constructor
        }

        @Override
        public PoolRule[] newArray(int size) {
            return new PoolRule[size];
        }
    };

    /**
     * Label is required: if it is missing the rule comes back with both fields null. Value is read
     * only when present and not JSON null, otherwise it stays null.
     */
    public static PoolRule getPoolRule(JSONObject jo_insidePoolRule) {
        PoolRule poolRule = new PoolRule();
        try {
            poolRule.setLabel(jo_insidePoolRule.getString("Label"));
            if (!jo_insidePoolRule.isNull("Value")) {
                poolRule.setValue(jo_insidePoolRule.getString("Value"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return poolRule;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
