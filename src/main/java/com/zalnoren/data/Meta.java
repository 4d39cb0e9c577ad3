package com.zalnoren.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A name/value pair that is Serializable rather than Parcelable, so value must itself be
 * serializable for a Meta to serialize.
 */
public class Meta extends BaseEntity implements Serializable {

    public Meta(){
    }

    public Meta(String name, Object value){
        this.name = name;
        this.value = value;
    }

    /**
     * A null argument or a null key leaves the matching field null.
     */
    public static Meta getMeta(JSONObject jsonObject){
        Meta meta = new Meta();

        if(jsonObject != null){
            try {
                if(!jsonObject.isNull("Name")) {
                    meta.setName(jsonObject.getString("Name"));
                }

                // Values from JSON are always stored as strings, even though the field accepts any
                // Object.
                if(!jsonObject.isNull("Value")) {
                    meta.setValue(jsonObject.getString("Value"));
                }
            } catch(JSONException ex){
                ex.printStackTrace();
            }
        }

        return meta;
    }

    String name;
    Object value;

    public String getName(){ return name; }
    public Object getValue(){ return value; }

    public void setName(String name){ this.name = name; }

    public void setValue(Object value){ this.value = value; }


}
