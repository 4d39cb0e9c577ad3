/*
 * Turns game JSON into Game objects and carries them between Android components as parcels.
 * getGames walks a Groups array, hands each element of every group's List to getGame, and wraps
 * the results in GroupList entries named from each group's Name. getGame fills a fresh Game field
 * by field from one object. The Parcel constructor and writeToParcel move the fields through a
 * Parcel in one fixed order, which the two must share.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Game extends BaseEntity implements Parcelable {

    /**
     * Builds one Game from a single game object; a null object yields a Game with every field at
     * its default. Reads run top to bottom and stop at the first JSONException, which is printed
     * and swallowed, so a partly filled Game is still returned. For example, if "Court" is
     * missing, every field from ShowRoster onward keeps its default of false, 0 or null.
     */
    public static Game getGame(JSONObject jsonObject){
        Game game = new Game();

        if(jsonObject != null){
            try {
                game.setId(jsonObject.getInt("Id"));
                game.setDivision(jsonObject.getString("DivisionName"));
                game.setDivisionId(jsonObject.getInt("DivisionId"));

                // isNull is true for both an absent key and a JSON null, so an unset team id is
                // skipped and stays 0.
                if(!jsonObject.isNull("AwayDivisionTeamId")) {
                    game.setAwayTeamId(jsonObject.getInt("AwayDivisionTeamId"));
                }

                if(!jsonObject.isNull("HomeDivisionTeamId")) {
                    game.setHomeTeamId(jsonObject.getInt("HomeDivisionTeamId"));
                }

                // Unlike the guarded ids, a missing team name or winner flag throws here and ends
                // parsing for this game.
                game.setAwayTeamName(jsonObject.getString("AwayTeamName"));
                game.setHomeTeamName(jsonObject.getString("HomeTeamName"));
                game.setAwayTeamWinner(jsonObject.getBoolean("AwayTeamIsWinner"));
                game.setHomeTeamWinner(jsonObject.getBoolean("HomeTeamIsWinner"));

                // Scores are kept as the strings sent, read only when non-null, so a null score
                // leaves the field null.
                if(!jsonObject.isNull("AwayTeamScore")) {
                    game.setAwayTeamScore(jsonObject.getString("AwayTeamScore"));
                }

                if(!jsonObject.isNull("HomeTeamScore")) {
                    game.setHomeTeamScore(jsonObject.getString("HomeTeamScore"));
                }

                // Time, Date and DateTime are stored as three separate raw strings, with no
                // parsing or cross-check between them.
                game.setTime(jsonObject.getString("Time"));
                game.setDate(jsonObject.getString("Date"));
                game.setDateTime(jsonObject.getString("DateTime"));
                game.setVenue(jsonObject.getString("Venue"));
                game.setCourt(jsonObject.getString("Court"));

                game.setShowRoster(jsonObject.getBoolean("ShowRoster"));
                game.setShowBoxScores(jsonObject.getBoolean("ShowBoxScores"));

                if(!jsonObject.isNull("LiveScoresUrl")) {
                    game.setLiveScoresUrl(jsonObject.getString("LiveScoresUrl"));
                }

                if(!jsonObject.isNull("VideoUrl")) {
                    game.setVideoUrl(jsonObject.getString("VideoUrl"));
                }

                game.setGameName(jsonObject.getString("GameName"));

                // Address.getAddress receives the whole game object, not a nested value taken from
                // it.
                game.setAddress(Address.getAddress(jsonObject));

                game.setAssets(jsonObject.getInt("Assets"));

                if(!jsonObject.isNull("Status")) {
                    game.setStatus(jsonObject.getString("Status"));
                }

                if(!jsonObject.isNull("Note")){
                    game.setNote(jsonObject.getString("Note"));
                }

                // The work team is set only when WorkTeamName is present, non-null and non-empty,
                // and only then is WorkDivisionTeamId read. A team id sent with an empty name is
                // therefore ignored, and workTeamId stays 0.
                if(!jsonObject.isNull("WorkTeamName")){
                    if(!jsonObject.getString("WorkTeamName").isEmpty()) {
                        if (!jsonObject.isNull("WorkDivisionTeamId")) {
                            game.setWorkTeamId(jsonObject.getInt("WorkDivisionTeamId"));
                        }

                        game.setWorkTeamName(jsonObject.getString("WorkTeamName"));
                    }
                }

            } catch (JSONException ex){
                ex.printStackTrace();
            }

        }

        return game;
    }

    /**
     * Parses {"Groups":[{"Name":...,"List":[game,...]}]} into one GroupList per group, in input
     * order. A missing Groups key leaves the array empty and gives an empty result, as does a null
     * object.
     */
    public static ListArray<GroupList> getGames(JSONObject jsonObject){
        ListArray<GroupList> groups = new ListArray<>();

        if(jsonObject != null) {
            JSONArray jsonArray = new JSONArray();

            try {
                jsonArray = jsonObject.getJSONArray("Groups");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            JSONObject groupObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                ListArray<BaseEntity> list = new ListArray<>();
                // These are reset for each group, so a non-object element falls through with an
                // empty object and an empty game list. The Name lookup below then throws, and that
                // group is skipped.
                groupObject = new JSONObject();
                JSONArray gameArray = new JSONArray();
                try {
                    groupObject = jsonArray.getJSONObject(i);
                    gameArray = groupObject.getJSONArray("List");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                for (int j = 0; j < gameArray.length(); j++) {

                    JSONObject object = new JSONObject();

                    try {
                        object = gameArray.getJSONObject(j);
                        // getGame catches its own JSONException, so only a non-object entry
                        // reaches this catch, and that entry is dropped from the group.
                        list.add(Game.getGame(object));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }

                // setName runs first, so a group without a Name throws before setList and add, and
                // is left out. A group with a Name but no List is kept with an empty list.
                GroupList groupList = new GroupList();
                try {
                    groupList.setName(groupObject.getString("Name"));
                    groupList.setList(list);
                    groups.add(groupList);
                } catch (JSONException ex){
                    ex.printStackTrace();
                }

            }
        }

        return groups;
    }

    private int Id;
    private int divisionId;
    private String division;
    private int awayTeamId;
    private int homeTeamId;
    private String awayTeamName;
    private String homeTeamName;
    /**
     * Scores are strings, not numbers, and are null until a non-null score is parsed.
     */
    private String awayTeamScore;
    private String homeTeamScore;
    private boolean isAwayTeamWinner;
    private boolean isHomeTeamWinner;
    private String time;
    private String date;
    private String dateTime;
    private String venue;
    private String court;
    private boolean showRoster;
    private boolean showBoxScores;
    private String liveScoresUrl;
    private String videoUrl;
    private String gameName;
    private Address address;
    private int assets;
    private String status;
    private String note;
    /**
     * Both work team fields stay 0 and null when no work team was given.
     */
    private int workTeamId;
    private String workTeamName;

    /**
     * A new Game has no winner; getGame overwrites both flags from the JSON.
     */
    public Game(){
        isAwayTeamWinner = false;
        isHomeTeamWinner = false;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because the Parcel holds no
     * keys. Adding, removing or reordering a field on one side only would shift every later read
     * onto the wrong value.
     */
    public Game(Parcel in) {
        setId(in.readInt());
        setHomeTeamName(in.readString());
        setAwayTeamName(in.readString());
        setHomeTeamScore(in.readString());
        setAwayTeamScore(in.readString());
        // Winner flags travel as the strings "true" and "false", written with String.valueOf and
        // read back with Boolean.parseBoolean.
        setHomeTeamWinner(Boolean.parseBoolean(in.readString()));
        setAwayTeamWinner(Boolean.parseBoolean(in.readString()));
        setTime(in.readString());
        setDate(in.readString());
        // Address goes through writeValue and readValue, so readValue is given Address's class
        // loader to rebuild it; a null address comes back as null.
        setAddress((Address)in.readValue(Address.class.getClassLoader()));
        setVenue(in.readString());
        setCourt(in.readString());
        // These booleans use one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        setShowRoster(in.readByte() != 0);
        setLiveScoresUrl(in.readString());
        setGameName(in.readString());
        setAssets(in.readInt());
        setShowBoxScores(in.readByte() != 0);
        setStatus(in.readString());
        setNote(in.readString());
        setDivisionId(in.readInt());
        setVideoUrl(in.readString());
        setWorkTeamId(in.readInt());
        setWorkTeamName(in.readString());
    }

    /**
     * This write order is the contract with the Parcel constructor, and the flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(getId());
        parcel.writeString(getHomeTeamName());
        parcel.writeString(getAwayTeamName());
        parcel.writeString(getHomeTeamScore());
        parcel.writeString(getAwayTeamScore());
        parcel.writeString(String.valueOf(getHomeTeamWinner()));
        parcel.writeString(String.valueOf(getAwayTeamWinner()));
        parcel.writeString(getTime());
        parcel.writeString(getDate());
        parcel.writeValue(getAddress());
        parcel.writeString(getVenue());
        parcel.writeString(getCourt());
        parcel.writeByte((byte) (isShowRoster() ? 1 : 0));
        parcel.writeString(getLiveScoresUrl());
        parcel.writeString(getGameName());
        parcel.writeInt(getAssets());
        parcel.writeByte((byte) (isShowBoxScores() ? 1 : 0));
        parcel.writeString(getStatus());
        parcel.writeString(getNote());
        parcel.writeInt(getDivisionId());
        parcel.writeString(getVideoUrl());
        parcel.writeInt(getWorkTeamId());
        parcel.writeString(getWorkTeamName());
    }

    /**
     * Lets Android rebuild single Games from parcels through the Parcel constructor, and create
     * typed Game arrays.
     */
    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    public Address getAddress() {
        return address;
    }

    public int getAssets() {
        return assets;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public boolean getAwayTeamWinner() {
        return isAwayTeamWinner;
    }

    public String getCourt() {
        return court;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDivision() {
        return division;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public boolean getHomeTeamWinner() {
        return isHomeTeamWinner;
    }

    public int getId() {
        return Id;
    }

    public String getLiveScoresUrl() {
        return liveScoresUrl;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getVenue() {
        return venue;
    }

    public String getVideoUrl() { return videoUrl; }

    public int getWorkTeamId(){
        return workTeamId;
    }

    public String getWorkTeamName(){
        return workTeamName;
    }

    public boolean isShowBoxScores() {
        return showBoxScores;
    }

    public boolean isShowRoster() {
        return showRoster;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAssets(int assets) {
        this.assets = assets;
    }

    public void setAwayTeamId(int awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setAwayTeamScore(String awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setAwayTeamWinner(boolean awayTeamWinner) {
        isAwayTeamWinner = awayTeamWinner;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setHomeTeamWinner(boolean homeTeamWinner) {
        isHomeTeamWinner = homeTeamWinner;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLiveScoresUrl(String liveScoresUrl) {
        this.liveScoresUrl = liveScoresUrl;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setShowBoxScores(boolean showBoxScores) {
        this.showBoxScores = showBoxScores;
    }

    public void setShowRoster(boolean showRoster) {
        this.showRoster = showRoster;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }

    public void setWorkTeamId(int workTeamId){
        this.workTeamId = workTeamId;
    }

    public void setWorkTeamName(String workTeamName){
        this.workTeamName = workTeamName;
    }
}
