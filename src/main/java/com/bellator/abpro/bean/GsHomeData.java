/*
 * Holds a tree of plain data: a root GsHomeData with two share records, one BaseZhDatasBean that
 * keeps word records in three lists, a list of chapter records and a flat list of BaseLaoDatasBean
 * word records. Every nested class is static and every class implements Serializable, so Java
 * serialization can write the whole tree as long as the lists stored in it are serializable too.
 * Apart from the two toString methods, no method computes anything: each getter returns the stored
 * reference and each setter replaces it, so any list is shared with whoever set or read it. Word
 * records and share records repeat the same field sets under separate types that cannot stand in
 * for one another.
 */
package com.bellator.abpro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the shape of each class.
 * Adding, removing or renaming members changes that value, and a stream written before the change
 * then fails to read back with an InvalidClassException.
 */
public class GsHomeData implements Serializable {

    /**
     * Both share references stay null until their setters run. ShareLao and ShareZh have the same
     * fields, but a value of one type cannot be stored in the other field.
     */
    private ShareLao shareLao;

    private ShareZh shareZh;
    /**
     * Unlike the two list fields below, this is a single object whose own lists carry the word
     * records.
     */
    private BaseZhDatasBean baseZhDatas;

    /**
     * The field name begins with an upper-case C while the accessors are getChapterDatas and
     * setChapterDatas. A mapper that binds by field name sees ChapterDatas, and bean introspection
     * by accessor sees chapterDatas.
     */
    private List<ChapterDatasBean> ChapterDatas;

    /**
     * A flat list of word records, not split into three lists the way the records inside
     * baseZhDatas are.
     */
    private List<BaseLaoDatasBean> baseLaoDatas;

    /**
     * Returns the stored object itself, so changes made through the returned reference show up in
     * this holder.
     */
    public ShareLao getShareLao() {
        return shareLao;
    }

    public void setShareLao(ShareLao shareLao) {
        this.shareLao = shareLao;
    }

    public ShareZh getShareZh() {
        return shareZh;
    }

    public void setShareZh(ShareZh shareZh) {
        this.shareZh = shareZh;
    }

    public BaseZhDatasBean getBaseZhDatas() {
        return baseZhDatas;
    }

    public void setBaseZhDatas(BaseZhDatasBean baseZhDatas) {
        this.baseZhDatas = baseZhDatas;
    }

    /**
     * Returns the same list instance that was set, not a copy, and null if the setter was never
     * called. Adding to the returned list adds to this holder's data.
     */
    public List<ChapterDatasBean> getChapterDatas() {
        return ChapterDatas;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list are
     * seen here too.
     */
    public void setChapterDatas(List<ChapterDatasBean> ChapterDatas) {
        this.ChapterDatas = ChapterDatas;
    }

    /**
     * Like getChapterDatas, this hands out the stored list itself.
     */
    public List<BaseLaoDatasBean> getBaseLaoDatas() {
        return baseLaoDatas;
    }

    public void setBaseLaoDatas(List<BaseLaoDatasBean> baseLaoDatas) {
        this.baseLaoDatas = baseLaoDatas;
    }


    /**
     * Static, so an instance holds no hidden reference to a GsHomeData. Serializing it alone
     * therefore does not pull the outer object into the stream.
     */
    public static class BaseZhDatasBean implements Serializable {
        /**
         * All three lists are typed ZhWordBean, and each one is null until set, independently of
         * the other two.
         */
        private List<ZhWordBean> s;
        private List<ZhWordBean> y;
        private List<ZhWordBean> z;

        /**
         * Returns the stored list itself. The same holds for getY and getZ.
         */
        public List<ZhWordBean> getS() {
            return s;
        }

        public void setS(List<ZhWordBean> s) {
            this.s = s;
        }

        public List<ZhWordBean> getY() {
            return y;
        }

        public void setY(List<ZhWordBean> y) {
            this.y = y;
        }

        public List<ZhWordBean> getZ() {
            return z;
        }

        public void setZ(List<ZhWordBean> z) {
            this.z = z;
        }

        /**
         * One word record: a String Id, three int fields, image, text and voice strings, and a
         * list of SpellsBean entries.
         */
        public static class ZhWordBean implements Serializable {

            /**
             * Id is a String while Idf, Idg and bid are ints, so the key and the other identifiers
             * are compared in different ways.
             */
            private String Id;
            /**
             * The int fields default to 0 when never set, so a stored 0 cannot be told apart from
             * a missing value.
             */
            private int Idf;
            private int Idg;
            private int bid;
            /**
             * Image strings are stored exactly as given, with no check on their format or content.
             */
            private String img_big;
            private String img_small;
            private int lang;
            private String simple;
            private String simpleVoice;
            private String simpleZy;
            private String uType;
            private String uType_lao;
            private String write;
            /**
             * Null until setSpells is called; an empty list and a null list are different states
             * to a caller.
             */
            private List<SpellsBean> spells;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getIdf() {
                return Idf;
            }

            public void setIdf(int Idf) {
                this.Idf = Idf;
            }

            public int getIdg() {
                return Idg;
            }

            public void setIdg(int Idg) {
                this.Idg = Idg;
            }

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public String getImg_big() {
                return img_big;
            }

            public void setImg_big(String img_big) {
                this.img_big = img_big;
            }

            public String getImg_small() {
                return img_small;
            }

            public void setImg_small(String img_small) {
                this.img_small = img_small;
            }

            public int getLang() {
                return lang;
            }

            public void setLang(int lang) {
                this.lang = lang;
            }

            public String getSimple() {
                return simple;
            }

            public void setSimple(String simple) {
                this.simple = simple;
            }

            public String getSimpleVoice() {
                return simpleVoice;
            }

            public void setSimpleVoice(String simpleVoice) {
                this.simpleVoice = simpleVoice;
            }

            public String getSimpleZy() {
                return simpleZy;
            }

            public void setSimpleZy(String simpleZy) {
                this.simpleZy = simpleZy;
            }

            /**
             * The field is uType, but the accessor is getUType. Bean introspection keeps two
             * leading capitals, so it names this property UType rather than uType.
             */
            public String getUType() {
                return uType;
            }

            public void setUType(String uType) {
                this.uType = uType;
            }

            public String getUType_lao() {
                return uType_lao;
            }

            public void setUType_lao(String uType_lao) {
                this.uType_lao = uType_lao;
            }

            public String getWrite() {
                return write;
            }

            public void setWrite(String write) {
                this.write = write;
            }

            public List<SpellsBean> getSpells() {
                return spells;
            }

            public void setSpells(List<SpellsBean> spells) {
                this.spells = spells;
            }

            /**
             * A pair of strings per entry, spell and spellVoice, with no link enforced between
             * them.
             */
            public static class SpellsBean implements Serializable{

                private String spell;
                private String spellVoice;

                public String getSpell() {
                    return spell;
                }

                public void setSpell(String spell) {
                    this.spell = spell;
                }

                public String getSpellVoice() {
                    return spellVoice;
                }

                public void setSpellVoice(String spellVoice) {
                    this.spellVoice = spellVoice;
                }
            }
        }

        /**
         * Same fields as ZhWordBean, but a different type. The s, y and z lists are typed
         * ZhWordBean, so instances of this class cannot be put in them.
         */
        public static class ZhWordXBean implements Serializable {

            private String Id;
            private int Idf;
            private int Idg;
            private int bid;
            private String img_big;
            private String img_small;
            private int lang;
            private String simple;
            private String simpleVoice;
            private String simpleZy;
            private String uType;
            private String uType_lao;
            private String write;
            /**
             * Typed to SpellsBeanX, so SpellsBean entries from ZhWordBean cannot be placed here
             * without copying them.
             */
            private List<SpellsBeanX> spells;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getIdf() {
                return Idf;
            }

            public void setIdf(int Idf) {
                this.Idf = Idf;
            }

            public int getIdg() {
                return Idg;
            }

            public void setIdg(int Idg) {
                this.Idg = Idg;
            }

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public String getImg_big() {
                return img_big;
            }

            public void setImg_big(String img_big) {
                this.img_big = img_big;
            }

            public String getImg_small() {
                return img_small;
            }

            public void setImg_small(String img_small) {
                this.img_small = img_small;
            }

            public int getLang() {
                return lang;
            }

            public void setLang(int lang) {
                this.lang = lang;
            }

            public String getSimple() {
                return simple;
            }

            public void setSimple(String simple) {
                this.simple = simple;
            }

            public String getSimpleVoice() {
                return simpleVoice;
            }

            public void setSimpleVoice(String simpleVoice) {
                this.simpleVoice = simpleVoice;
            }

            public String getSimpleZy() {
                return simpleZy;
            }

            public void setSimpleZy(String simpleZy) {
                this.simpleZy = simpleZy;
            }

            public String getUType() {
                return uType;
            }

            public void setUType(String uType) {
                this.uType = uType;
            }

            public String getUType_lao() {
                return uType_lao;
            }

            public void setUType_lao(String uType_lao) {
                this.uType_lao = uType_lao;
            }

            public String getWrite() {
                return write;
            }

            public void setWrite(String write) {
                this.write = write;
            }

            public List<SpellsBeanX> getSpells() {
                return spells;
            }

            public void setSpells(List<SpellsBeanX> spells) {
                this.spells = spells;
            }

            /**
             * Same two fields as SpellsBean, kept as its own type for ZhWordXBean.
             */
            public static class SpellsBeanX  implements Serializable{

                private String spell;
                private String spellVoice;

                public String getSpell() {
                    return spell;
                }

                public void setSpell(String spell) {
                    this.spell = spell;
                }

                public String getSpellVoice() {
                    return spellVoice;
                }

                public void setSpellVoice(String spellVoice) {
                    this.spellVoice = spellVoice;
                }
            }
        }

        /**
         * A third copy of the word record shape, again not assignable to ZhWordBean or
         * ZhWordXBean.
         */
        public static class ZhWordXXBean implements Serializable {

            private String Id;
            private int Idf;
            private int Idg;
            private int bid;
            private String img_big;
            private String img_small;
            private int lang;
            private String simple;
            private String simpleVoice;
            private String simpleZy;
            private String uType;
            private String uType_lao;
            private String write;
            /**
             * Holds SpellsBeanXX entries only.
             */
            private List<SpellsBeanXX> spells;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getIdf() {
                return Idf;
            }

            public void setIdf(int Idf) {
                this.Idf = Idf;
            }

            public int getIdg() {
                return Idg;
            }

            public void setIdg(int Idg) {
                this.Idg = Idg;
            }

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public String getImg_big() {
                return img_big;
            }

            public void setImg_big(String img_big) {
                this.img_big = img_big;
            }

            public String getImg_small() {
                return img_small;
            }

            public void setImg_small(String img_small) {
                this.img_small = img_small;
            }

            public int getLang() {
                return lang;
            }

            public void setLang(int lang) {
                this.lang = lang;
            }

            public String getSimple() {
                return simple;
            }

            public void setSimple(String simple) {
                this.simple = simple;
            }

            public String getSimpleVoice() {
                return simpleVoice;
            }

            public void setSimpleVoice(String simpleVoice) {
                this.simpleVoice = simpleVoice;
            }

            public String getSimpleZy() {
                return simpleZy;
            }

            public void setSimpleZy(String simpleZy) {
                this.simpleZy = simpleZy;
            }

            public String getUType() {
                return uType;
            }

            public void setUType(String uType) {
                this.uType = uType;
            }

            public String getUType_lao() {
                return uType_lao;
            }

            public void setUType_lao(String uType_lao) {
                this.uType_lao = uType_lao;
            }

            public String getWrite() {
                return write;
            }

            public void setWrite(String write) {
                this.write = write;
            }

            public List<SpellsBeanXX> getSpells() {
                return spells;
            }

            public void setSpells(List<SpellsBeanXX> spells) {
                this.spells = spells;
            }

            /**
             * Same two strings as the other spell types, paired with ZhWordXXBean.
             */
            public static class SpellsBeanXX  implements Serializable{

                private String spell;
                private String spellVoice;

                public String getSpell() {
                    return spell;
                }

                public void setSpell(String spell) {
                    this.spell = spell;
                }

                public String getSpellVoice() {
                    return spellVoice;
                }

                public void setSpellVoice(String spellVoice) {
                    this.spellVoice = spellVoice;
                }
            }
        }
    }

    /**
     * One chapter entry: a boolean flag, two title strings, a String chapterId and an image
     * string.
     */
    public static class ChapterDatasBean implements Serializable {
        /**
         * Defaults to false. The accessors are isLanguage and setLanguage, so bean introspection
         * calls this property language, while a field-based mapper uses isLanguage.
         */
        private boolean isLanguage;
        private String title_lao;
        private String title_zh;
        private String chapterId;

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isLanguage() {
            return isLanguage;
        }

        /**
         * The parameter name differs from the field, which is why the assignment can leave out
         * this.
         */
        public void setLanguage(boolean language) {
            isLanguage = language;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getTitle_lao() {
            return title_lao;
        }

        public void setTitle_lao(String title_lao) {
            this.title_lao = title_lao;
        }

        public String getTitle_zh() {
            return title_zh;
        }

        public void setTitle_zh(String title_zh) {
            this.title_zh = title_zh;
        }
    }

    /**
     * Sits directly under GsHomeData, not under BaseZhDatasBean. It repeats the word record fields
     * with its own SpellsBeanXXX list type.
     */
    public static class BaseLaoDatasBean implements Serializable {

        private String Id;
        private int Idf;
        private int Idg;
        private int bid;
        private String img_big;
        private String img_small;
        private int lang;
        private String simple;
        private String simpleVoice;
        private String simpleZy;
        private String uType;
        private String uType_lao;
        private String write;
        /**
         * Null until set, like every other list in this tree.
         */
        private List<SpellsBeanXXX> spells;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public int getIdf() {
            return Idf;
        }

        public void setIdf(int Idf) {
            this.Idf = Idf;
        }

        public int getIdg() {
            return Idg;
        }

        public void setIdg(int Idg) {
            this.Idg = Idg;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getImg_big() {
            return img_big;
        }

        public void setImg_big(String img_big) {
            this.img_big = img_big;
        }

        public String getImg_small() {
            return img_small;
        }

        public void setImg_small(String img_small) {
            this.img_small = img_small;
        }

        public int getLang() {
            return lang;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public String getSimple() {
            return simple;
        }

        public void setSimple(String simple) {
            this.simple = simple;
        }

        public String getSimpleVoice() {
            return simpleVoice;
        }

        public void setSimpleVoice(String simpleVoice) {
            this.simpleVoice = simpleVoice;
        }

        public String getSimpleZy() {
            return simpleZy;
        }

        public void setSimpleZy(String simpleZy) {
            this.simpleZy = simpleZy;
        }

        public String getUType() {
            return uType;
        }

        public void setUType(String uType) {
            this.uType = uType;
        }

        public String getUType_lao() {
            return uType_lao;
        }

        public void setUType_lao(String uType_lao) {
            this.uType_lao = uType_lao;
        }

        public String getWrite() {
            return write;
        }

        public void setWrite(String write) {
            this.write = write;
        }

        public List<SpellsBeanXXX> getSpells() {
            return spells;
        }

        public void setSpells(List<SpellsBeanXXX> spells) {
            this.spells = spells;
        }

        /**
         * Same spell and spellVoice pair as the other spell types, under a fourth name.
         */
        public static class SpellsBeanXXX implements Serializable {

            private String spell;
            private String spellVoice;

            public String getSpell() {
                return spell;
            }

            public void setSpell(String spell) {
                this.spell = spell;
            }

            public String getSpellVoice() {
                return spellVoice;
            }

            public void setSpellVoice(String spellVoice) {
                this.spellVoice = spellVoice;
            }
        }
    }

    /**
     * Three strings per share record. All of them are null until set.
     */
    public static class ShareLao implements Serializable {

        /**
         * The field is shareUrl, but the accessors are getUrl and setUrl, so introspection calls
         * this property url.
         */
        private String shareUrl;
        private String shareTitle;
        private String shareRemark;

        /**
         * Returns shareUrl. There is no getShareUrl.
         */
        public String getUrl() {
            return shareUrl;
        }

        public void setUrl(String url) {
            this.shareUrl = url;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareRemark() {
            return shareRemark;
        }

        public void setShareRemark(String shareRemark) {
            this.shareRemark = shareRemark;
        }

        @Override
        public String toString() {
            // Null fields print as the text null. For example, with shareUrl null, shareTitle T
            // and shareRemark R, the result is ShareLao{url='null', shareTitle='T',
            // shareRemark='R'}. The url label follows the accessor name, not the field name.
            return "ShareLao{" +
                    "url='" + shareUrl + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareRemark='" + shareRemark + '\'' +
                    '}';
        }
    }

    /**
     * Same fields and accessors as ShareLao, but a separate type.
     */
    public static class ShareZh implements Serializable {

        private String shareUrl;
        private String shareTitle;
        private String shareRemark;

        public String getUrl() {
            return shareUrl;
        }

        public void setUrl(String url) {
            this.shareUrl = url;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareRemark() {
            return shareRemark;
        }

        public void setShareRemark(String shareRemark) {
            this.shareRemark = shareRemark;
        }

        @Override
        public String toString() {
            // Same layout as ShareLao.toString but with the prefix ShareZh{. Given url U,
            // shareTitle T and a null shareRemark, it prints ShareZh{url='U', shareTitle='T',
            // shareRemark='null'}.
            return "ShareZh{" +
                    "url='" + shareUrl + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareRemark='" + shareRemark + '\'' +
                    '}';
        }
    }
}
