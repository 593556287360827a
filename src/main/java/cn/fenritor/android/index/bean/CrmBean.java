/*
 * Holds a medal level's award, logo, status code, name and a selected flag. All are set through
 * the constructor and can be changed through setters. Being Serializable, it can be put into an
 * Intent or Bundle.
 */
package cn.fenritor.android.index.bean;

import java.io.Serializable;

/** One medal level shown on the medal screen. */
public class CrmBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Reward of the level */
    private String levelAwards;
    /**
     * There is no no-arg constructor, so selected always starts from the value the constructor was
     * given.
     */
    private boolean selected;
    /** Medal picture (locked or earned) */
    private String medalLogo;
    /** 0 locked, 1 reached, 2 earned */
    private String medalStatus;
    private String levelName;

    /**
     * Four of the five parameters are Strings, so arguments passed in the wrong order still
     * compile; keep the order awards, selected, logo, status, name.
     */
    public CrmBean(String levelAwards, boolean selected, String medalLogo, String medalStatus, String levelName) {
        this.levelAwards = levelAwards;
        this.selected = selected;
        this.medalLogo = medalLogo;
        this.medalStatus = medalStatus;
        this.levelName = levelName;
    }

    public String getLevelAwards() {
        return levelAwards;
    }

    public void setLevelAwards(String levelAwards) {
        this.levelAwards = levelAwards;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMedalLogo() {
        return medalLogo;
    }

    public void setMedalLogo(String medalLogo) {
        this.medalLogo = medalLogo;
    }

    public String getMedalStatus() {
        return medalStatus;
    }

    public void setMedalStatus(String medalStatus) {
        this.medalStatus = medalStatus;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
