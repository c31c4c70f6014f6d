package com.mitetia.edic.gdrive;

import java.io.BufferedReader;

/**
 * Reads the backup file's text when it is restored.
 */
public interface IDataReader {
    void read(BufferedReader buffer);
}
