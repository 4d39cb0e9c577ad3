/*
 * Builds name/value pairs from JSON and moves them through parcels. getMeta fills a blank Meta
 * from a JSON object, and CREATOR rebuilds a Meta through the two-argument constructor.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A name/value pair, serialized with a stored favorite and parceled with its Player, so value must
 * itself be serializable for a Meta to serialize.
 */
public class Meta extends BaseEntity implements Serializable {

    public Meta(){
    }

    public Meta(String name, Object value){
        this.name = name;
        this.value = value;
    }

    /**
     * Name and Value are each optional and read independently, so a Meta missing its Name still
     * keeps its Value; a null object gives an empty Meta. Value comes from getString, so a Meta
     * parsed here holds either a String or null.
     */
    public static Meta getMeta(JSONObject jsonObject){
        Meta meta = new Meta();

        if(jsonObject != null){
            try {
                if(!jsonObject.isNull("Name")) {
                    meta.setName(jsonObject.getString("Name"));
                }

                if(!jsonObject.isNull("Value")) {
                    meta.setValue(jsonObject.getString("Value"));
                }
            } catch(JSONException ex){
                ex.printStackTrace();
            }
        }

        return meta;
    }

    /**
     * Name, then value: the order CREATOR reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(value);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Meta createFromParcel(Parcel in) {
            // readValue needs a class loader to rebuild value types beyond the built-in ones, so
            // Meta's own class loader is passed.
            return new Meta(in.readString(), in.readValue(Meta.class.getClassLoader()));
        }

        @Override
        public Meta[] newArray(int size) {
            return new Meta[size];
        }
    };

    String name;
    Object value;

    public String getName(){ return name; }
    public Object getValue(){ return value; }

    public void setName(String name){ this.name = name; }

    public void setValue(Object value){ this.value = value; }


}
