/*
 * Holds a season block: a code, a title and a description, and a list of seasons that each pair an
 * image URL with a key. Getters return fields as set, so an unset seasons list is null rather than
 * empty.
 */
package com.obrerio.hyc.bean;

import java.util.List;

public class SeasonResponse {

    private String code;
    private String seasonDes;
    private String seasonTitle;
    private List<Season> seasons;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSeasonDes() {
        return seasonDes;
    }

    public void setSeasonDes(String seasonDes) {
        this.seasonDes = seasonDes;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    public void setSeasonTitle(String seasonTitle) {
        this.seasonTitle = seasonTitle;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    /**
     * Static nested, so entries need no enclosing SeasonResponse; nothing checks seasonKey for
     * uniqueness among entries.
     */
    public static class Season {

        private String seasonImgUrl;
        private String seasonKey;

        public String getSeasonImgUrl() {
            return seasonImgUrl;
        }

        public void setSeasonImgUrl(String seasonImgUrl) {
            this.seasonImgUrl = seasonImgUrl;
        }

        public String getSeasonKey() {
            return seasonKey;
        }

        public void setSeasonKey(String seasonKey) {
            this.seasonKey = seasonKey;
        }
    }
}
