/*
 * Maps a hotel voice result's slots onto a VoiceData that carries a check-in date, a maximum
 * price, a room count, and a location name with its city code. The city code comes from the first
 * match that VeDbUtils.searchHotelCityBylike returns for the location's city address. The slots'
 * name field is not copied by formatToVoiceData.
 */
package cn.fenritor.android.libary.customview.voice.response;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceDate;
import cn.fenritor.android.libary.customview.voice.entity.VoiceLoc;

import java.util.ArrayList;

public class HotelVoiceResponse extends VoiceResponse {
    private HotelSemantic semantic;

    public HotelSemantic getSemantic() {
        return semantic;
    }

    public void setSemantic(HotelSemantic semantic) {
        this.semantic = semantic;
    }

    /**
     * Non-static inner classes, so a HotelSemantic and its HotelSlots each need an enclosing
     * instance.
     */
    public class HotelSemantic {
        private HotelSlots slots;

        public HotelSlots getSlots() {
            return slots;
        }

        public void setSlots(HotelSlots slots) {
            this.slots = slots;
        }

        public class HotelSlots {
            private VoiceDate checkinDate;
            private VoiceLoc location;
            private String priceMax;
            private String roomCount;
            private String name;

            public String getPriceMax() {
                return priceMax;
            }

            public void setPriceMax(String priceMax) {
                this.priceMax = priceMax;
            }

            public String getRoomCount() {
                return roomCount;
            }

            public void setRoomCount(String roomCount) {
                this.roomCount = roomCount;
            }

            public VoiceDate getCheckinDate() {
                return checkinDate;
            }

            public void setCheckinDate(VoiceDate checkinDate) {
                this.checkinDate = checkinDate;
            }

            public VoiceLoc getLocation() {
                return location;
            }

            public void setLocation(VoiceLoc location) {
                this.location = location;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    @Override
    public VoiceData formatToVoiceData() {
        // With a null semantic, this empty VoiceData is returned unchanged.
        VoiceData voiceData = new VoiceData();
        if (semantic != null) {
            HotelSemantic.HotelSlots slots = semantic.getSlots();
            // Once semantic is set, slots must be non-null, because they are dereferenced here
            // without a check. Unlike the flight and train mappings, there is no fallback date
            // when the slot is missing.
            if (slots.getCheckinDate() != null) {
                voiceData.setDate(slots.getCheckinDate().getDate());
            }
            // Price and room count are copied as given, nulls included.
            voiceData.setPriceMax(slots.getPriceMax());
            voiceData.setRoomCount(slots.getRoomCount());
            VoiceLoc voiceLoc = slots.getLocation();
            // When the location is absent, the date, price and room count gathered so far are
            // still returned.
            if (voiceLoc == null) {
                return voiceData;
            }
            // Only the city address is used here, with no fallback to the area address.
            voiceData.setDepName(voiceLoc.getCityAddr());
            ArrayList<CityContent> list;
            // When the city is the literal "CURRENT_CITY", no lookup runs, so the departure code
            // stays unset while the name is still set.
            if ("CURRENT_CITY".equals(voiceLoc.getCity())) {
                list = new ArrayList<CityContent>();
            } else {
                // When the search returns no match, the departure code stays unset.
                list = VeDbUtils.searchHotelCityBylike(voiceLoc.getCityAddr(), "0300", "1");
                if (!list.isEmpty()) {
                    voiceData.setDepCode(list.get(0).getCityCode());
                }
            }
        }

        return voiceData;
    }
}
