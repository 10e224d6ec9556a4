package galnetix.alquran.wordbyword;

public class Cursor_Count_Adapter {
}
