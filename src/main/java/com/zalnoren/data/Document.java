/*
 * Describes a document with an id, name and url, parsed from the List array of a JSON response or
 * restored from a Parcel written as id, name, url.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Document extends BaseEntity {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
    private int Id;
    private String name;
    private String url;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeString(getUrl());
    }

    /**
     * Reads in the same order writeToParcel writes; changing one requires changing the other.
     */
    public Document(Parcel in) {
        setId(in.readInt());
        setName(in.readString());
        setUrl(in.readString());
    }

    public Document() {

    }

    /**
     * Returns an empty list for a null response or a missing List. An element that is not an
     * object becomes an empty object and fails at Id, so it is skipped, as is any element lacking
     * Id, Name or Url. The rest are added in array order; for example, an array with one complete
     * entry and one without Url yields one document.
     */
    public static ListArray<BaseEntity> getDocuments(JSONObject response) {
        ListArray<BaseEntity> documents = new ListArray<>();

        if (response != null) {
            JSONArray array = new JSONArray();

            try {
                array = response.getJSONArray("List");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = new JSONObject();

                try {
                    object = array.getJSONObject(i);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    Document document = new Document();

                    document.setId(object.getInt("Id"));
                    document.setName(object.getString("Name"));
                    document.setUrl(object.getString("Url"));

                    documents.add(document);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return documents;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
