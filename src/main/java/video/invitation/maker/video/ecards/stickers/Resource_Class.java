/*
 * Holds the drawable resource ids for the sticker categories as static arrays, one array per
 * category, each listing its images in numbered order. There are eleven arrays, the same count as
 * the category pages in TabbedDialog. TabbedDialog's sale grid keeps its own int copy of the
 * eighteen ids held in sale. The fields are final but the arrays themselves are not, so any code
 * that writes into an element changes it for every reader.
 */
package video.invitation.maker.video.ecards.stickers;

import video.invitation.maker.video.ecards.R;

public class Resource_Class {

    /**
     * Array sizes are sale 18, new_stiker 14, Coming_Soon 17, festival 20, birthday 11, love 17,
     * emoji 14, jewellery 19, speech_sticker 18, cute 17 and food 20, for 185 ids in all.
     * Positions are indexes from 0, so the a_1 image of a category sits at index 0. For example,
     * the last festival image, a_20_fes, sits at index 19.
     */
    public static final Integer[] sale = {
            R.drawable.a_1_sale,
            R.drawable.a_2_sale,
            R.drawable.a_3_sale,
            R.drawable.a_4_sale,
            R.drawable.a_5_sale,
            R.drawable.a_6_sale,
            R.drawable.a_7_sale,
            R.drawable.a_8_sale,
            R.drawable.a_9_sale,
            R.drawable.a_10_sale,
            R.drawable.a_11_sale,
            R.drawable.a_12_sale,
            R.drawable.a_13_sale,
            R.drawable.a_14_sale,
            R.drawable.a_15_sale,
            R.drawable.a_16_sale,
            R.drawable.a_17_sale,
            R.drawable.a_18_sale,

    };

    //    for New Sticker

    public static final Integer[] new_stiker = {

            R.drawable.a_1_new,
            R.drawable.a_2_new,
            R.drawable.a_3_new,
            R.drawable.a_4_new,
            R.drawable.a_5_new,
            R.drawable.a_6_new,
            R.drawable.a_7_new,
            R.drawable.a_8_new,
            R.drawable.a_9_new,
            R.drawable.a_10_new,
            R.drawable.a_11_new,
            R.drawable.a_12_new,
            R.drawable.a_13_new,
            R.drawable.a_14_new,
    };
    //    For Coming Sticker
    public static final Integer[] Coming_Soon = {

            R.drawable.a_1_cm,
            R.drawable.a_2_cm,
            R.drawable.a_3_cm,
            R.drawable.a_4_cm,
            R.drawable.a_5_cm,
            R.drawable.a_6_cm,
            R.drawable.a_7_cm,
            R.drawable.a_8_cm,
            R.drawable.a_9_cm,
            R.drawable.a_10_cm,
            R.drawable.a_11_cm,
            R.drawable.a_12_cm,
            R.drawable.a_13_cm,
            R.drawable.a_14_cm,
            R.drawable.a_15_cm,
            R.drawable.a_16_cm,
            R.drawable.a_17_cm,
    };
    //    for Festival Sticker
    public static final Integer[] festival = {

            R.drawable.a_1_fes,
            R.drawable.a_2_fes,
            R.drawable.a_3_fes,
            R.drawable.a_4_fes,
            R.drawable.a_5_fes,
            R.drawable.a_6_fes,
            R.drawable.a_7_fes,
            R.drawable.a_8_fes,
            R.drawable.a_9_fes,
            R.drawable.a_10_fes,
            R.drawable.a_11_fes,
            R.drawable.a_12_fes,
            R.drawable.a_13_fes,
            R.drawable.a_14_fes,
            R.drawable.a_15_fes,
            R.drawable.a_16_fes,
            R.drawable.a_17_fes,
            R.drawable.a_18_fes,
            R.drawable.a_19_fes,
            R.drawable.a_20_fes,

    };

    //    for Birthday Sticker
    public static final Integer[] birthday = {
            R.drawable.a_1_bir,
            R.drawable.a_2_bir,
            R.drawable.a_3_bir,
            R.drawable.a_4_bir,
            R.drawable.a_5_bir,
            R.drawable.a_6_bir,
            R.drawable.a_7_bir,
            R.drawable.a_8_bir,
            R.drawable.a_9_bir,
            R.drawable.a_10_bir,
            R.drawable.a_11_bir,
    };

    //for Love Sticker
    public static final Integer[] love = {

            R.drawable.a_1_lov,
            R.drawable.a_2_lov,
            R.drawable.a_3_lov,
            R.drawable.a_4_lov,
            R.drawable.a_5_lov,
            R.drawable.a_6_lov,
            R.drawable.a_7_lov,
            R.drawable.a_8_lov,
            R.drawable.a_9_lov,
            R.drawable.a_10_lov,
            R.drawable.a_11_lov,
            R.drawable.a_12_lov,
            R.drawable.a_13_lov,
            R.drawable.a_14_lov,
            R.drawable.a_15_lov,
            R.drawable.a_16_lov,
            R.drawable.a_17_lov,
    };

    //for Emoji Sticker
    public static final Integer[] emoji = {
            R.drawable.a_1_emj,
            R.drawable.a_2_emj,
            R.drawable.a_3_emj,
            R.drawable.a_4_emj,
            R.drawable.a_5_emj,
            R.drawable.a_6_emj,
            R.drawable.a_7_emj,
            R.drawable.a_8_emj,
            R.drawable.a_9_emj,
            R.drawable.a_10_emj,
            R.drawable.a_11_emj,
            R.drawable.a_12_emj,
            R.drawable.a_13_emj,
            R.drawable.a_14_emj,
    };

    //for Jewellery Sticker
    public static final Integer[] jewellery = {

            R.drawable.a_1_jew,
            R.drawable.a_2_jew,
            R.drawable.a_3_jew,
            R.drawable.a_4_jew,
            R.drawable.a_5_jew,
            R.drawable.a_6_jew,
            R.drawable.a_7_jew,
            R.drawable.a_8_jew,
            R.drawable.a_9_jew,
            R.drawable.a_10_jew,
            R.drawable.a_11_jew,
            R.drawable.a_12_jew,
            R.drawable.a_13_jew,
            R.drawable.a_14_jew,
            R.drawable.a_15_jew,
            R.drawable.a_16_jew,
            R.drawable.a_17_jew,
            R.drawable.a_18_jew,
            R.drawable.a_19_jew,
    };
    //for Speech Sticker

    public static final Integer[] speech_sticker = {
            R.drawable.a_1_spe,
            R.drawable.a_2_spe,
            R.drawable.a_3_spe,
            R.drawable.a_4_spe,
            R.drawable.a_5_spe,
            R.drawable.a_6_spe,
            R.drawable.a_7_spe,
            R.drawable.a_8_spe,
            R.drawable.a_9_spe,
            R.drawable.a_10_spe,
            R.drawable.a_11_spe,
            R.drawable.a_12_spe,
            R.drawable.a_13_spe,
            R.drawable.a_14_spe,
            R.drawable.a_15_spe,
            R.drawable.a_16_spe,
            R.drawable.a_17_spe,
            R.drawable.a_18_spe,
    };
    //for Cute Sticker

    public static final Integer[] cute = {
            R.drawable.a_1_cute,
            R.drawable.a_2_cute,
            R.drawable.a_3_cute,
            R.drawable.a_4_cute,
            R.drawable.a_5_cute,
            R.drawable.a_6_cute,
            R.drawable.a_7_cute,
            R.drawable.a_8_cute,
            R.drawable.a_9_cute,
            R.drawable.a_10_cute,
            R.drawable.a_11_cute,
            R.drawable.a_12_cute,
            R.drawable.a_13_cute,
            R.drawable.a_14_cute,
            R.drawable.a_15_cute,
            R.drawable.a_16_cute,
            R.drawable.a_17_cute,
    };

    //for Food Sticker

    public static final Integer[] food = {
            R.drawable.a_1_food,
            R.drawable.a_2_food,
            R.drawable.a_3_food,
            R.drawable.a_4_food,
            R.drawable.a_5_food,
            R.drawable.a_6_food,
            R.drawable.a_7_food,
            R.drawable.a_8_food,
            R.drawable.a_9_food,
            R.drawable.a_10_food,
            R.drawable.a_11_food,
            R.drawable.a_12_food,
            R.drawable.a_13_food,
            R.drawable.a_14_food,
            R.drawable.a_15_food,
            R.drawable.a_16_food,
            R.drawable.a_17_food,
            R.drawable.a_18_food,
            R.drawable.a_19_food,
            R.drawable.a_20_food,
    };


}
