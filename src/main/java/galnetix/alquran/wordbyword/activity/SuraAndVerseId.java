/*
 * Holds a surah id and a verse id as Long values, which stay null until their setters are called.
 */
package galnetix.alquran.wordbyword.activity;

public class SuraAndVerseId {
    private Long surahID;
    private Long verseID;
    private Long transVerseId;
    private Long quranVerseId;

    public Long getSurahID() {

        return surahID;
    }

    public void setSurahID(Long surahID) {
        this.surahID = surahID;
    }

    public Long getVerseID() {
        return verseID;
    }

    public void setVerseID(Long verseID) {
        this.verseID = verseID;
    }

}
