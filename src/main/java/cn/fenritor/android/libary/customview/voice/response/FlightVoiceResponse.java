/*
 * Turns a flight voice result's slots (start date, start location and end location) into a
 * VoiceData with a date, departure and arrival names, and city codes. formatToVoiceData walks from
 * semantic to slots, and returns an empty VoiceData when either is null. A blank date is replaced
 * by a computed one. Each location name is looked up through
 * CacheFlightCityCompose.searchCityByLike, and the first hit supplies its code.
 */
package cn.fenritor.android.libary.customview.voice.response;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceDate;
import cn.fenritor.android.libary.customview.voice.entity.VoiceLoc;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightVoiceResponse extends VoiceResponse {
    private FlightSemantic semantic;

    public FlightSemantic getSemantic() {
        return semantic;
    }

    public void setSemantic(FlightSemantic semantic) {
        this.semantic = semantic;
    }

    @Override
    public VoiceData formatToVoiceData() {
        // Starts with a fresh VoiceData, so any field that the branches below skip keeps its
        // default value.
        VoiceData voiceData = new VoiceData();
        if (semantic != null) {
            FlightSemantic.FlightSlots slots = semantic.getSlots();
            if (slots != null) {
                // A missing date slot and a blank date string both count as absent. Blank means
                // null, empty or whitespace only.
                if (slots.getStartDate() != null && StringUtils.isNotBlank(slots.getStartDate().getDate())) {
                    voiceData.setDate(slots.getStartDate().getDate());
                } else {
                    // The fallback is VeDate.getNextDay applied to VeDate.getStringDateShort()
                    // with offset "1".
                    voiceData.setDate(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
                }
                // Start and end locations may each be missing; a missing one is skipped.
                VoiceLoc voiceLoc = slots.getStartLoc();
                // One cache instance serves both the departure and the arrival lookups.
                CacheFlightCityCompose fcc = new CacheFlightCityCompose();
                if (voiceLoc != null) {
                    // The city address is preferred, and the area address is used only when the
                    // city address is blank. For example, cityAddr " " with areaAddr "X" yields
                    // "X".
                    String locStr = StringUtils.isNotBlank(voiceLoc.getCityAddr()) ? voiceLoc.getCityAddr() : voiceLoc.getAreaAddr();
                    voiceData.setDepName(locStr);
                    // The name is stored before the search, so a location with no match still has
                    // its name set but gets no code.
                    List<CityContent> deplist = fcc.searchCityByLike(locStr, "1");
                    if (!deplist.isEmpty()) {
                        voiceData.setDepCode(deplist.get(0).getCityCode());
                        // Shows the matched departure code in a toast each time a match is found.
                        ToastUtils.Toast_default(deplist.get(0).getCityCode());
                    }
                }
                voiceLoc = slots.getEndLoc();
                if (voiceLoc != null) {
                    String locStr = StringUtils.isNotBlank(voiceLoc.getCityAddr()) ? voiceLoc.getCityAddr() : voiceLoc.getAreaAddr();
                    voiceData.setArrName(locStr);
                    List<CityContent> arrlist = fcc.searchCityByLike(locStr, "1");
                    if (!arrlist.isEmpty()) {
                        voiceData.setArrCode(arrlist.get(0).getCityCode());
                        ToastUtils.Toast_default(arrlist.get(0).getCityCode());
                    }
                }
            }
        }

        return voiceData;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing FlightVoiceResponse to exist.
     */
    public class FlightSemantic {
        private FlightSlots slots;

        public FlightSlots getSlots() {
            return slots;
        }

        public void setSlots(FlightSlots slots) {
            this.slots = slots;
        }

        /**
         * Also non-static, so each instance is tied to an enclosing FlightSemantic.
         */
        public class FlightSlots {
            private VoiceDate startDate;
            private VoiceLoc startLoc;
            private VoiceLoc endLoc;

            public VoiceDate getStartDate() {
                return startDate;
            }

            public void setStartDate(VoiceDate startDate) {
                this.startDate = startDate;
            }

            public VoiceLoc getStartLoc() {
                return startLoc;
            }

            public void setStartLoc(VoiceLoc startLoc) {
                this.startLoc = startLoc;
            }

            public VoiceLoc getEndLoc() {
                return endLoc;
            }

            public void setEndLoc(VoiceLoc endLoc) {
                this.endLoc = endLoc;
            }
        }
    }
}
