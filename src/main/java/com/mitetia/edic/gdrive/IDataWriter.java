package com.mitetia.edic.gdrive;

import java.io.Writer;

/**
 * Writes the text that becomes the backup file.
 */
public interface IDataWriter {
    void write(Writer writer);
}
