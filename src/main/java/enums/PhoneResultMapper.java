package enums;

/**
 * Maps a LogEntry result code (1 successful, 2, 3 error, 4 dataCorrupted, 5 notExist, 6
 * someParamEmpty) to the position of that result in the result list, which counts from 0.
 */
public final class PhoneResultMapper {
    private PhoneResultMapper() {
    }

    public static int toCode(int result) {
        return result - 1;
    }
}
