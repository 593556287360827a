/*
 * Converts a train voice result's slots into a VoiceData with a travel date, departure and arrival
 * names, and station city codes. formatToVoiceData follows semantic to slots. A blank date falls
 * back to a computed one. Each location resolves to a name (the city address, else the area
 * address) and then to the code of the first match from VeDbUtils.searchTrainCityBylike. The seat,
 * type and category slots are kept on TrainSlots but are not copied into the VoiceData.
 */
package cn.fenritor.android.libary.customview.voice.response;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceDate;
import cn.fenritor.android.libary.customview.voice.entity.VoiceLoc;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainVoiceResponse extends VoiceResponse {
    private TrainSemantic semantic;

    public TrainSemantic getSemantic() {
        return semantic;
    }

    public void setSemantic(TrainSemantic semantic) {
        this.semantic = semantic;
    }

    @Override
    public VoiceData formatToVoiceData() {
        // Returned empty when semantic is null.
        VoiceData voiceData = new VoiceData();
        if (semantic != null) {
            // Null slots throw. A missing start or end location leaves that side unset.
            TrainSemantic.TrainSlots slots = semantic.getSlots();
            // The date slot counts as absent both when it is null and when its date string is
            // blank.
            if (slots.getStartDate() != null && StringUtils.isNotBlank(slots.getStartDate().getDate())) {
                voiceData.setDate(slots.getStartDate().getDate());
            } else {
                // The fallback date is VeDate.getNextDay of VeDate.getStringDateShort() with
                // offset "1".
                voiceData.setDate(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
            }
            VoiceLoc voiceLoc = slots.getStartLoc();
            if (voiceLoc != null) {
                // Prefers the city address and falls back to the area address. When both are
                // blank, the blank value is still stored and searched.
                String locStr = StringUtils.isNotBlank(voiceLoc.getCityAddr()) ? voiceLoc.getCityAddr() : voiceLoc.getAreaAddr();
                voiceData.setDepName(locStr);
                // Only the first match is used. With an empty result, the departure code stays
                // unset while the name is kept.
                ArrayList<CityContent> deplist = VeDbUtils.searchTrainCityBylike(locStr);
                if (!deplist.isEmpty()) {
                    voiceData.setDepCode(deplist.get(0).getCityCode());
                }
            }
            voiceLoc = slots.getEndLoc();
            if (voiceLoc != null) {
                // Uses the same name rule as for departure. For example, a null cityAddr with
                // areaAddr "Y" gives arrival name "Y".
                String locStr = StringUtils.isNotBlank(voiceLoc.getCityAddr()) ? voiceLoc.getCityAddr() : voiceLoc.getAreaAddr();
                voiceData.setArrName(locStr);
                // The arrival code comes from the first match, or stays unset when there is none.
                ArrayList<CityContent> arrlist = VeDbUtils.searchTrainCityBylike(locStr);
                if (!arrlist.isEmpty()) {
                    voiceData.setArrCode(arrlist.get(0).getCityCode());
                }
            }
        }

        return voiceData;
    }

    /**
     * Non-static inner class, so it needs an enclosing TrainVoiceResponse instance.
     */
    public class TrainSemantic {
        private TrainSlots slots;

        public TrainSlots getSlots() {
            return slots;
        }

        public void setSlots(TrainSlots slots) {
            this.slots = slots;
        }

        /**
         * Also non-static, so it is bound to an enclosing TrainSemantic.
         */
        public class TrainSlots {
            private VoiceDate startDate;
            private VoiceLoc startLoc;
            private VoiceLoc endLoc;
            private String seat;
            private String type;
            private String category;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSeat() {
                return seat;
            }

            public void setSeat(String seat) {
                this.seat = seat;
            }


            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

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
