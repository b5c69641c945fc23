package app.download;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.zip.ZipOutputStream;

import app.audio.ExportProgressListener;
import app.export.ExportListener;
import app.media5.ZipFileUtils;

public class FileUtils2
{
	@Deprecated
	public static void copyFile(File oldFile, File newFile, DownloadListener callBack)
	{
		boolean hasListener = null != callBack;
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try
		{
			inputStream = new FileInputStream(oldFile);
			outputStream = new FileOutputStream(newFile);
			byte[] buffer = new byte[4096];
			if (hasListener)
				callBack.onStart();
			// The size comes from available(), so progress is the byte count copied divided by
			// this estimate.
			long total = inputStream.available();
			long current = 0;
			int percent = 0;
			int len;
			while ((len = inputStream.read(buffer)) != -1)
			{
				outputStream.write(buffer, 0, len);
				if (hasListener)
				{
					current += len;
					int per = (int) ((current + 0.f) / total * 100.0f);
					if (per > percent && per < 100)
					{
						percent = per;
						callBack.onStart();
					}
				}
			}
			if (hasListener)
				callBack.onStart();
			inputStream.close();
			outputStream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			if (hasListener)
				callBack.onFinish();
		}
		finally
		{
			closeQuietly(inputStream);
			closeQuietly(outputStream);
		}
	}

	/**
	 * Copies on the calling thread, and the Marker is cast to ExportProgressListener whenever it
	 * is non-null.
	 */
	public static void syncCopyFile(File oldFile, File newFile, Marker exportProgressListener)
	{
		if (oldFile == null || newFile == null || !oldFile.exists())
			return;

		boolean hasListener = null != exportProgressListener;
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try
		{
			inputStream = new FileInputStream(oldFile);
			outputStream = new FileOutputStream(newFile);
			byte[] buffer = new byte[4096];
			if (hasListener)
				((ExportProgressListener) exportProgressListener).checkExportState(0);
			long total = inputStream.available();
			long current = 0;
			int percent = 0;
			int len;
			boolean cancelled = false;
			while ((len = inputStream.read(buffer)) != -1)
			{
				outputStream.write(buffer, 0, len);
				if (hasListener)
				{
					current += len;
					// Progress is per mille: with total 10000, after 4096 bytes this is 4096 /
					// 10000 * 1000 = 409. If total is 0 the float division gives infinity, the
					// cast yields Integer.MAX_VALUE, and no in-between values are reported.
					int per = (int) ((current + 0.f) / total * 1000.0f);
					// Only rising values below 1000 are passed on, so 1000 is sent once, after the
					// loop.
					if (per > percent && per < 1000)
					{
						percent = per;
						// A true result means the export was cancelled; the partial target is
						// deleted before leaving the loop.
						if (((ExportProgressListener) exportProgressListener).checkExportState(percent))
						{
							deleteAll(newFile);
							cancelled = true;
							break;
						}
					}
				}
			}
			// the final progress is only reported when the whole file was copied
			if (hasListener && !cancelled)
				((ExportProgressListener) exportProgressListener).checkExportState(1000);
			inputStream.close();
			outputStream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			if (hasListener)
			{
				// On a read or write failure, the listener's editor is released and its
				// ExportListener, if any, gets the end code -8.
				ExportProgressListener exportProgressListener1 = (ExportProgressListener) exportProgressListener;
				exportProgressListener1.video.releaseEditor();
				ExportListener listener = exportProgressListener1.listener;
				if (listener != null)
					listener.onExportEnd(-8, 0, "Export cancel");
			}

		}
		finally
		{
			closeQuietly(inputStream);
			closeQuietly(outputStream);
		}
	}

	/**
	 * Same copy as syncCopyFile, but run as a TaskExecutor background task. Its fields carry the
	 * state between the callbacks: progress and cancelled, and failed, which is set only by an
	 * IOException.
	 */
	public static void AsyncCopyFile(File oldFile, File newFile, Marker exportProgressListener)
	{
		if (oldFile == null || newFile == null || !oldFile.exists())
			return;

		TaskExecutor.executeOnLargePool(new TaskExecutor.BackgroundTask()
        {
			public final boolean hasListener = null != exportProgressListener;
			public int progress = 0;
			public boolean cancelled = false;
			public boolean failed = false;

			@Override
			public final void onStart()
			{
				if (hasListener)
					((ExportProgressListener) exportProgressListener).checkExportState(0);
            }

			@Override
			public final void onBackground()
			{
				FileInputStream inputStream = null;
				FileOutputStream outputStream = null;
				try
				{
					inputStream = new FileInputStream(oldFile);
					outputStream = new FileOutputStream(newFile);
					byte[] buffer = new byte[4096];
					long total = inputStream.available();
					long current = 0;
					int percent = 0;
					int len;
					while ((len = inputStream.read(buffer)) != -1)
					{
						outputStream.write(buffer, 0, len);
						if (hasListener)
						{
							current += len;
							progress = (int) ((current + 0.f) / total * 1000.0f);
							// The threshold is percent plus a random value in [0, 3); for example
							// with percent 400 and a random part of 0.5, progress must exceed
							// 401.5.
							if (progress > percent + (3 * Math.random()) && progress < 1000)//只是为了减少进度回跳的频次，每次限速以3个进度为限
							{
								percent = progress;
								publishProgress(percent);//Note:这里会在任务取消后还发送进度
								// cancelled is set only in onprogressUpdate, so the loop notices a
								// cancel only at its next published step.
								if (cancelled)
									break;
							}
						}
					}
					inputStream.close();
					outputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					failed = true;
				}
				finally
				{
					closeQuietly(inputStream);
					closeQuietly(outputStream);
				}
            }

			@Override
			public final void onprogressUpdate(int progress)
			{
				// A true result from checkExportState marks the task cancelled. The loop then
				// stops and onEnd deletes the target.
				if (hasListener)
				{
					if (((ExportProgressListener) exportProgressListener).checkExportState(progress))
						cancelled = true;
				}
            }

			@Override
			public final void onEnd()
			{
				// Failure takes the release-and-end-code path of syncCopyFile; a cancel deletes
				// the partial copy; only a full copy reports 1000.
				if (failed)
				{
					if (hasListener)
					{
						ExportProgressListener exportProgressListener1 = (ExportProgressListener) exportProgressListener;
						exportProgressListener1.video.releaseEditor();
						ExportListener listener = exportProgressListener1.listener;
						if (listener != null)
							listener.onExportEnd(-8, 0, "Export cancel");
					}
				}
				else
				{
					if (cancelled)
					{
						FileUtils2.deleteAll(newFile);
					}
					else
					{
						if (hasListener)
							((ExportProgressListener) exportProgressListener).checkExportState(1000);
					}
				}
			}
		});
	}

	public static File buildFile(String path, boolean isFile)
	{
		return buildFile(new File(path), isFile);
	}

	/**
	 * 创建空文件或文件夹，自动创建上级目录
	 */
	public static File buildFile(File file, boolean isFile)
	{
		return ZipFileUtils.ensureDirectory(file, isFile);
	}

	public static void syncCopyFolder(File oldFile, File newFile, Marker progressListener)
	{
		// The two folder copies differ only in the boolean passed to DownloadTask.startCopy.
		new DownloadTask(oldFile, newFile, progressListener).startCopy(false);
	}

	public static void AsyncCopyFolder(File oldFile, File newFile, Marker progressListener)
	{
		new DownloadTask(oldFile, newFile, progressListener).startCopy(true);
	}

	/**
	 * 返回MB
	 */
	public static long getAvailableMB(String filePath)
	{
		// Stays 0 for an empty path or when any exception is caught, for example a path with no
		// parent directory.
		long size = 0;
		try
		{
			if (!TextUtils.isEmpty(filePath))
			{
				File file = new File(filePath);
				// The parent folder is created first, so StatFs can query the file system that
				// will hold the file.
				if (!file.getParentFile().exists())
				{
					file.getParentFile().mkdirs();
				}
				// Integer division rounds down: 1,572,864 free bytes gives 1.
				return new StatFs(file.getParent()).getAvailableBytes() / 1024 / 1024;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return size;
	}

	public static boolean writeText2File(String text, String filePath)
	{
		if (TextUtils.isEmpty(filePath))
			return false;

		return writeText2File(text, new File(filePath));
	}

	public static boolean writeText2File(String text, File file)
	{
		FileOutputStream outputStream = null;
		try
		{
			// FileOutputStream without append truncates, so any existing content is replaced.
			outputStream = new FileOutputStream(file);
			outputStream.write(text.getBytes("UTF-8"));
			outputStream.close();
			return true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(outputStream);
		}
		return false;
	}

	public static void deleteAll(String path)
	{
		if (!TextUtils.isEmpty(path))
			deleteAll(new File(path));
	}

	public static void deleteAll(File file)
	{
		if (file == null || !file.exists())
			return;

		try
		{
			// Plain files and empty directories are deleted directly; other directories are
			// emptied depth-first before being deleted. Results of delete() are not checked.
			if (file.isFile() || file.list() != null && file.list().length == 0)
				file.delete();
			else
			{
				File[] files = file.listFiles();
				if (files != null)
					for (File file2 : files)
						deleteAll(file2);
				file.delete();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sums file lengths recursively. For a plain file, listFiles() returns null and the result is
	 * 0.
	 */
	public static long getFolderSize(File file)
	{
		if (file == null)
			return 0;

		long size = 0;
		File[] fileList = file.listFiles();
		try
		{
			if (fileList != null)
			{
				for (int i = 0; i < fileList.length; i++)
					size += fileList[i].isDirectory() ? getFolderSize(fileList[i]) : fileList[i].length();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return size;
	}

	public static boolean isExist(Context context, String path)
	{
		if (TextUtils.isEmpty(path))
			return false;

		if (context == null)
			context = ScreenUtils.appContext;
		if (path.startsWith("asset:/") && context != null)
		{
			InputStream inputStream = null;
			try
			{
				String name = path.replaceFirst("asset:///", "").replaceFirst("asset://", "");
				inputStream = context.getAssets().open(name);
				return null != inputStream;
			}
			catch (Exception e)
			{
				return false;
			}
			finally
			{
				if (inputStream != null)
					try
					{
						inputStream.close();
					}
					catch (Exception e)
					{
					}
			}
		}
		else if (path.startsWith("content") || path.startsWith("file"))
		{
			if (context != null)
			{
				ParcelFileDescriptor aoPfd = null;
				try
				{
					if (path.contains("|"))
						path = path.substring(0, path.indexOf("|"));
					aoPfd = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
					return null != aoPfd;
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
					return false;
				}
				finally
				{
					if (aoPfd != null)
						try
						{
							aoPfd.close();
						}
						catch (Exception e)
						{
						}
				}
			}
		}
		// Reached for plain paths, and for content or file paths when no context is available.
		return isExist(new File(path));
	}

	public static boolean isExist(String path)
	{
		return isExist(null, path);
	}

	public static boolean isExist(File file)
	{
		// Zero-length files count as missing.
		return file != null && file.exists() && file.length() > 0;
	}

	public static String getMimeType(String fileName)
	{
		String extension = getSuffix(fileName);
		if (null == extension)
			return "file/*";
		MimeTypeMap map = MimeTypeMap.getSingleton ();
		String type = map.getMimeTypeFromExtension(extension);
		if(TextUtils.isEmpty(type))
			return "file/*";
		return type;
	}

	public static String getSuffix(String filePath)
	{
		if (TextUtils.isEmpty(filePath))
			return null;

		File file = new File(filePath);
		// Directories and non-existent paths have no suffix.
		if (!file.exists() || file.isDirectory())
			return null;
		String ext = null;
		String fileName = file.getName();
		// Names ending in '.' or with no dot give null; ".nomedia" gives "nomedia" and "a.MP4"
		// gives "mp4".
		if (!fileName.equals("") && !fileName.endsWith("."))
		{
			int index = fileName.lastIndexOf(".");
			if (index != -1)
				ext = fileName.substring(index + 1).toLowerCase(Locale.US);
		}
		return ext;
	}

	/**
	 * newPath is the target directory, created when missing; the file keeps its name. Returns the
	 * new absolute path, or null when the source is not a file or renameTo fails.
	 */
	public static String moveFile(String oldPath, String newPath)
	{
		File oldFile = new File(oldPath);
		if (oldFile.exists() && oldFile.isFile() && !TextUtils.isEmpty(newPath))
		{
			File file = new File(newPath);
			if(!file.exists())
				file.mkdirs();
			File newFile = new File(file, oldFile.getName());
			if (!oldFile.renameTo(newFile))
				return null;
			return newFile.getAbsolutePath();
		}
		return null;
	}

	/**
	 * Moves a directory tree by copying each file and then deleting it, recursing into
	 * subdirectories, and finally deleting the source directory. When a step fails, false is
	 * returned and anything already moved stays in the target.
	 */
	public static boolean moveFiles(String oldPath, String newPath)
	{
		try
		{
			File file = new File(oldPath);
			if (!file.exists() || !file.isDirectory())
				return false;
			File oldFile = file;
			File newFile = new File(newPath);
			// delete() removes only a file or an empty directory, so an existing non-empty target
			// is merged into.
			if (newFile.exists())
				newFile.delete();
			newFile.mkdirs();
			String[] filePath = oldFile.list();
            File temp;
            for (int i = 0; i < filePath.length; i++)
            {
                if (oldPath.endsWith(File.separator))
                	temp = new File(oldPath + filePath[i]);
                else
                	temp = new File(oldPath + File.separator + filePath[i]);
                if (temp.isFile())
                {
                	FileInputStream fis = new FileInputStream(temp);
                	FileOutputStream fos = null;
                	try
                	{
                		fos = new FileOutputStream(newPath + "/" + (temp.getName()).toString());
                		byte[] buffer = new byte[8192];
                		int len;
                		while ((len = fis.read(buffer)) != -1)
                			fos.write(buffer, 0, len);
                		fos.flush();
                		fos.close();
                		fis.close();
                	}
                	finally
                	{
                		closeQuietly(fos);
                		closeQuietly(fis);
                	}
                    // The source file is deleted only after its copy completed without throwing.
                    temp.delete();
                }
                else if (temp.isDirectory())
                {
                	if (!moveFiles(oldPath + "/" + filePath[i], newPath + "/" + filePath[i]))
                		return false;
                	temp.delete();
                }
            }
            // Deletion results are not checked, so true means all copies finished, not that the
            // source is gone.
            if (oldFile.exists())
                oldFile.delete();
            return true;
        }
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
        }
    }

	public static String unzip(File zipPath, File targetPath) throws IOException
	{
		return unzip(zipPath.getAbsolutePath(), targetPath.getAbsolutePath());
	}

	public static String unzip(String zipPath, String targetPath) throws IOException
	{
		return unzip(null, zipPath, targetPath);
	}

	public static String unzip(Context context, String zipPath, String targetPath) throws IOException
	{
		return unzip(context, zipPath, targetPath, Integer.MAX_VALUE, 1024);
	}

	public static String unzip(String zipPath, String targetPath, int maxFileCount, int bufferCount) throws IOException
	{
		return unzip(null, zipPath, targetPath, maxFileCount, bufferCount);
	}

	public static String unzip(Context context, String zipPath, String targetPath, int maxFileCount, int bufferCount) throws IOException
	{
		return ZipFileUtils.unzip(context, zipPath, targetPath, maxFileCount, bufferCount);
	}

	public static void zip(String filePath, String zipPath, String... excludes)
	{
		File zipFile = new File(zipPath);
		File sourceFile = new File(filePath);
		FileOutputStream outStream = null;
		ZipOutputStream zipOutStream = null;
		try
		{
			outStream = new FileOutputStream(zipFile);
			zipOutStream = new ZipOutputStream(outStream);
			// A single file is stored at the archive root; excludes apply only to the directory
			// case.
			if (sourceFile.isFile())
				ZipFileUtils.addToZip(zipOutStream, sourceFile, "", null);
			else
			{
				File[] files = sourceFile.listFiles();
				// Folder contents go under a prefix built from the zip file name without its
				// extension: "out/pack.zip" gives "pack/". A name with no dot gives no prefix.
				String dir = zipFile.getName();
				if (dir.contains("."))
					dir = dir.substring(0, dir.lastIndexOf(".")) + "/";
				else
					dir = "";
				for (int i = 0; files != null && i < files.length; i++)
					ZipFileUtils.addToZip(zipOutStream, files[i], dir, dir, excludes);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The ZipOutputStream is closed first, so its final data is written before the
			// underlying file stream closes.
			if (zipOutStream != null)
				try
				{
					zipOutStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			if (outStream != null)
				try
				{
					outStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
		}
	}

	public static String readTxtFile(String path)
	{
		return readTxtFile(null, path);
	}

	public static String readTxtFile(Context context, String path)
	{
		if (TextUtils.isEmpty(path))
			return null;
		// Asset paths need a context; without one they fall through to the File branch.
		if (path.startsWith("asset:/") && context != null)
		{
			try
			{
				String name = path.replaceFirst("asset:///", "").replaceFirst("asset://", "");
				AssetManager assetManager = context.getAssets();
				InputStream in = assetManager.open(name);
				return readStream(in);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			return readTxtFile(new File(path));
		}
		return null;
	}

	public static String readTxtFile(File file)
	{
		// Missing and zero-length files both give null.
		if (file == null || !file.exists() || file.length() == 0)
			return null;

		try
		{
			InputStream instream = new FileInputStream(file);
			return readStream(instream);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads UTF-8 lines, rejoins them with "\n" and trims the result, so "\r\n" endings become
	 * "\n" and leading and trailing blank lines disappear: "a\r\nb\n\n" gives "a\nb". The given
	 * stream is closed as well, and null is returned on any error.
	 */
	public static String readStream(InputStream inputStream)
	{
		if (null == inputStream)
			return null;

		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		String resultString = null;
		try
		{
			inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			reader = new BufferedReader(inputStreamReader);
			StringBuffer stringBuffer = new StringBuffer();
			String line = "";
			while ((line = reader.readLine()) != null)
			{
				stringBuffer.append(line);
				stringBuffer.append("\n");
			}
			inputStreamReader.close();
			reader.close();
			resultString = stringBuffer.toString().trim();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (null != reader)
					reader.close();
				if (null != inputStreamReader)
					inputStreamReader.close();
				if (null != inputStream)
					inputStream.close();
			}
			catch (IOException e)
			{
			}
		}
		return resultString;
	}

	/**
	 * Does nothing for null and ignores IOException from close, so it can follow an explicit close
	 * in finally blocks.
	 */
	private static void closeQuietly(Closeable closeable)
	{
		if (closeable != null)
			try
			{
				closeable.close();
			}
			catch (IOException e)
			{
			}
	}
}
